package com.tordavik.cages.presentation.more.search_animal_by_id

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.foster.search.view.SearchAnimalFragment
import app.ui.base.BaseActivity

/**
 * Hosts the search of a shelter animal by its ID; it finishes with RESULT_OK once an animal was
 * assigned to the user.
 */
class SearchAnimalActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, SearchAnimalActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start; a recreated activity keeps the restored search fragment and its
        // state.
        if (savedInstanceState == null) {
            replaceFragment(SearchAnimalFragment.newInstance())
        }
    }
}
