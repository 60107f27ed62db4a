package com.sysania.utils

object StringManagement {
    private val TAG = "StringManagement"
    fun removePoints(word: String): String {
        return word.replace(".", "")
    }

    fun cutTextIfItPassOfXCharacters(sentence: String, maxChars: Int): String {
        // Strings of at most maxChars stay unchanged, so ("abcd", 3) gives "abc...".
        if (sentence.length <= maxChars) return sentence
        return sentence.substring(0, maxChars) + "..."
    }


}
