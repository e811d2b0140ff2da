package app.dictionary

/** Keyboard and settings-app theme. SYSTEM follows the device's night mode (the preview draws it split). */
enum class DarkMode(@JvmField val label: String) {
    DARK("深色"),
    LIGHT("浅色"),
    SYSTEM("跟随系统"),
}
