package app.domaincheck

/** The name the image-picking sheet (MenuListener, MenuItemBinder) gives its rows. */
typealias MenuItem2 = MenuItem
