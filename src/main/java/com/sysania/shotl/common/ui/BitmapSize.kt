/*
 * Size steps that Bitmap.scale maps to fixed scale factors, from TINY up to VERY_BIG.
 */
package com.sysania.shotl.common.ui

enum class BitmapSize { TINY, SMALL, MEDIUM, BIG, VERY_BIG }
