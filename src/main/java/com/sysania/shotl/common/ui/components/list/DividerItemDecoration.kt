package com.sysania.shotl.common.ui.components.list

import android.content.Context

/**
 * The list divider of the app (the RecyclerView library's, in the theme's listDivider).
 */
class DividerItemDecoration(context: Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation)
