/*
 * Builds the match flow's nested navigation graph, choosing its start screen from the cached
 * user's avatar, and logs a match-page analytics event on each resume. It shares MatchViewModel
 * with other fragments of the same activity and reads its user snapshot once in onViewCreated. The
 * start destination has to be picked before the graph is assigned to the controller.
 */
package com.galravex.mars.bis.match

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment

import com.galravex.mars.bis.frame.business.user.UserModel
import com.galravex.mars.bis.frame.ui.BaseFragment
import com.galravex.mars.bis.match.databinding.MatchHomeBinding
import com.galravex.mars.lib.common.constants.EventConstants
import com.galravex.mars.lib.common.utils.AppsFlyerEventAnalyticsUtils

class MatchFragment : BaseFragment<MatchHomeBinding>(MatchHomeBinding::inflate) {

    private val viewModel: MatchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested nav host's controller exists from its onCreate; its view, which carries the
        // controller for view lookups, is only created after this method returns.
        val navController = (childFragmentManager.findFragmentById(R.id.match_home) as NavHostFragment).navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.match_navigation)
        //判定用户信息是否完善
        if (viewModel.user != null) {
            // A user whose avatarImg is "" or null starts at avatar selection; a user with any
            // non-empty avatarImg, or no user at all, starts at gender selection.
            if (!TextUtils.isEmpty(viewModel.user?.avatarImg.orEmpty())) {
                //资料完成
                graph.setStartDestination(R.id.match_select_gender)
            } else {
                //资料没有完善
                graph.setStartDestination(R.id.match_select_avatar)
            }
        } else {
            //资料没有完善
            graph.setStartDestination(R.id.match_select_gender)
        }
        // Assigning the graph makes the controller navigate to its start destination, so this must
        // come after setStartDestination.
        navController.graph = graph
    }

    /**
     * Runs on every resume, so returning from another screen or from the background logs the event
     * again.
     */
    override fun onResume() {
        super.onResume()
        sendShowMatchPageEvent()
    }

    private fun sendShowMatchPageEvent() {
        val params = HashMap<String, Any>()
        // The non-null assertion throws NullPointerException if no user is signed in when the
        // fragment resumes.
        params["user_id"] = UserModel.getInstance().getCurrentUser()!!.userId
        params["user_enter_match_time"] = System.currentTimeMillis()
        params["user_match_track_log_id"] = ""
        AppsFlyerEventAnalyticsUtils.getInstance()
            .sendSimpleEvent(EventConstants.USER_ANCHOR_MATCH_VIEW, params)
    }
}
