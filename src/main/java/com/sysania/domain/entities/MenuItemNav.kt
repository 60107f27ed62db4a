/*
 * A menu entry given as string and drawable resource ids rather than text and image.
 */
package com.sysania.domain.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItemNav(@StringRes val title: Int, @DrawableRes val icon: Int)
