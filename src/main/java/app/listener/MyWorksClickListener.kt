package app.listener

/**
 * Receives MyWorksAdapter's item actions: 1 = long click, 2 = selection toggled, 3 = item click.
 */
interface MyWorksClickListener {
    fun onMyWorkItemClick(position: Int, action: Int, name: String)
}
