package com.symedor.bigfont.datalayers.model

/**
 * A saved picture in My Work, by file name, and whether it is selected.
 */
class UserWork(val imageName: String, var isSelected: Boolean)
