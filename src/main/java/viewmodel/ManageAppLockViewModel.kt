package viewmodel

import app.binding.ActivityManageAppLockBinding
import app.screens.BaseFragment

/** Presenter of the app-lock settings screen; ManageAppLockActivity reads and writes AppLockSettings itself. */
class ManageAppLockViewModel : BaseFragment<ActivityManageAppLockBinding>()
