/*
 * Lists the selectable launcher icons, each tying a fully qualified class name to a label string
 * and an icon drawable. The adapter reads iconRes and labelRes to draw rows, while the view model
 * compares and stores whole entries.
 */
package app.mivovia

enum class MivoViaType(val className: String, val labelRes: Int, val iconRes: Int) {
    SettingsLauncher("com.selvevan.grizzly.SettingsLauncher", R.string.feature_settings, R.drawable.ic_launcher_settings),
    FilesLauncher("com.selvevan.grizzly.FilesLauncher", R.string.feature_files, R.drawable.ic_launcher_files),
    MainLauncher("com.selvevan.grizzly.MainLauncher", R.string.activity_title_main, R.drawable.ic_launcher_main),
    /**
     * Shares its label with MainLauncher, so the two differ only by icon and class name.
     */
    MainLauncher2("com.selvevan.grizzly.MainLauncher2", R.string.activity_title_main, R.drawable.ic_launcher_people),
    AccountLauncher("com.selvevan.grizzly.AccountLauncher", R.string.feature_account, R.drawable.ic_launcher_account),
    CalculatorLauncher("com.selvevan.grizzly.CalculatorLauncher", R.string.feature_calcualtor, R.drawable.ic_launcher_calculator),
    ChatLauncher("com.selvevan.grizzly.ChatLauncher", R.string.feature_chat, R.drawable.ic_launcher_chat),
    GameLauncher("com.selvevan.grizzly.GameLauncher", R.string.feature_game, R.drawable.ic_launcher_game),
    LoveLauncher("com.selvevan.grizzly.LoveLauncher", R.string.feature_love, R.drawable.ic_launcher_love),
    SunriseLauncher("com.selvevan.grizzly.SunriseLauncher", R.string.feature_sunrise, R.drawable.ic_launcher_sunrise)
}
