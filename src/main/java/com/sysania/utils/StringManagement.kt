package com.sysania.utils

object StringManagement {
    private val TAG = "StringManagement"
    fun removePoints(word: String): String {
        return word.replace(".", "")
    }

    fun cutTextIfItPassOfXCharacters(sentence: String, maxChars: Int): String {
        // Only strings shorter than maxChars stay unchanged, so ("abc", 3) gives "abc...".
        if (sentence.length < maxChars) return sentence
        return sentence.substring(0, maxChars) + "..."
    }


}
