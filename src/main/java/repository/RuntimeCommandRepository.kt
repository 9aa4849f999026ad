package repository

/** Runs shell commands of the device for the dev menu. */
class RuntimeCommandRepository {

    /** This app's log as `logcat -d` prints it. */
    fun readLogCat(): String =
        Runtime.getRuntime().exec(arrayOf("logcat", "-d")).inputStream.bufferedReader().use { it.readText() }
}
