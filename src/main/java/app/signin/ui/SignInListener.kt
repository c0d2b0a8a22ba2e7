package app.signin.ui

import app.login.LoginComponent
import app.ui.base.BaseFragment as BaseFragmentView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import e.f.a.a.k.d
import e.f.a.a.k.h
import e.f.c.l.c0.v
import e.f.c.l.p

class SignInListener(private val fragment: SignInPresenter) : d<e.f.c.l.d> {


    override fun a(task: h<e.f.c.l.d>) {

        if (task.e()) {


            val result = task.b()
            // The user is read only when the result is present; a null result leaves user null and
            // skips the organization lookup.
            val user: p? = if (result != null) (result as v).d else null
            val userAuth = fragment.auth.b()

            e.e.b.a.a.b("signInWithEmail:success, user = $user, user.uuid = ${user?.g()}")

            // Both the result user and the auth's current user must exist before loading the
            // organization.
            if (user != null && userAuth != null) {

                fragment.dataSource.parseOrganization(
                    userAuth.g(),
                    { userModel: UserModel ->

                        fragment.userStore.user = userModel

                        (fragment.view as LoginComponent?)?.hideLoading()

                        // Stored tokens are cleared after the new user is saved, before the user
                        // uuid is persisted.
                        fragment.tokenStore.clear()


                        val userUuId = userModel.userUuid
                       // A missing uuid is saved as an empty string rather than skipped.
                       fragment .saveUserUuid(userUuId ?: "")


                    },
                    { throwable: Throwable ->

                        (fragment.view as LoginComponent?)?.hideLoading()

                        // Shadows the presenter field on purpose; errors go to the current view
                        // only if still attached.
                        val fragment = this.fragment.view as BaseFragmentView?
                        if (fragment != null) {
                            fragment.showError("Error code: 050", throwable, fragment.getString(R.string.str_error_something_went_wrong))
                        }

                    }
                )

            }

        } else {

            e.e.b.a.a.a("signInWithEmail:failure", task.a())

            (fragment.view as LoginComponent?)?.hideLoading()

            // Re-validates the fields so their error labels show alongside the failure message.
            fragment.resetUi()


            val fragment = this.fragment.view as BaseFragmentView?

            fragment?.showError("Error code: 012", task.a(), task.a()?.message ?: "")

        }
    }

}
