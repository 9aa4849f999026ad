/*
 * Four states of a load: not started, in progress, failed, succeeded.
 */
package location

enum class LoadState {
  NOTHING,
  LOADING,
  FAILED,
  SUCCESS
}
