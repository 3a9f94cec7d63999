/*
 * Resolves Android data-binding requests for this module's layouts. A layout resource id is first
 * turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder then
 * switches on that index, checks the root view's tag string and constructs the matching binding
 * class. getLayoutId goes the other way, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding-variable id into its name through
 * InnerBrLookup. All three tables are static, filled once in static initializers and only read
 * afterwards. collectDependencies returns mapper instances from six other packages, so layouts not
 * listed here can be resolved by those mappers.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerRedPacketBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerResultBindingImpl;
import com.garrilix.answer.databinding.DialogBindPayBindingImpl;
import com.garrilix.answer.databinding.DialogChallengeWithdrawBindingImpl;
import com.garrilix.answer.databinding.DialogEnergyOverBindingImpl;
import com.garrilix.answer.databinding.DialogExtraVideoGoldResultBindingImpl;
import com.garrilix.answer.databinding.DialogFillReceiverInfoBindingImpl;
import com.garrilix.answer.databinding.DialogFinalPassFailBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBindingImpl;
import com.garrilix.answer.databinding.DialogNewTxTaskBindingImpl;
import com.garrilix.answer.databinding.DialogNineLotteryRandomGoldResultBindingImpl;
import com.garrilix.answer.databinding.DialogNineLotteryResultBindingImpl;
import com.garrilix.answer.databinding.DialogPassSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogPassSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogPassWithdrawCashTaskBindingImpl;
import com.garrilix.answer.databinding.DialogRankBindingImpl;
import com.garrilix.answer.databinding.DialogSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogSetupBindingImpl;
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawExtraBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerWinHomeBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.ItemGameTaskBindingImpl;
import com.garrilix.answer.databinding.ItemNineLotteryGridBindingImpl;
import com.garrilix.answer.databinding.ItemPassWithdrawBindingImpl;
import com.garrilix.answer.databinding.ItemRankBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoDialogBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawExtraBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawInfoBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawTaskBindingImpl;
import com.garrilix.answer.databinding.LayerGuideFingerBindingImpl;
import com.garrilix.answer.databinding.ViewBottomProgressBarBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarAnswerBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding DataBinderMapper so the binding runtime can ask it for bindings, layout
 * ids and variable names. It holds no instance fields, so every instance answers the same way from
 * the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants are dense local indices from 1 to 48, one per layout, and serve as the
   * switch labels in getDataBinder. Starting at 1 matters because SparseIntArray.get returns 0 for
   * an absent key, so 0 must stay free to mean "not a layout of this mapper". A new layout needs a
   * new unique positive constant, a put in the static block, a switch case and an
   * InnerLayoutIdLookup entry, or one of the lookups will miss it.
   */
  private static final int LAYOUT_DIALOGANSWERHOMESIGNIN = 1;

  private static final int LAYOUT_DIALOGANSWERQYSIGNIN = 2;

  private static final int LAYOUT_DIALOGANSWERREDPACKET = 3;

  private static final int LAYOUT_DIALOGANSWERRESULT = 4;

  private static final int LAYOUT_DIALOGBINDPAY = 5;

  private static final int LAYOUT_DIALOGCHALLENGEWITHDRAW = 6;

  private static final int LAYOUT_DIALOGENERGYOVER = 7;

  private static final int LAYOUT_DIALOGEXTRAVIDEOGOLDRESULT = 8;

  private static final int LAYOUT_DIALOGFILLRECEIVERINFO = 9;

  private static final int LAYOUT_DIALOGFINALPASSFAIL = 10;

  private static final int LAYOUT_DIALOGGAMETASK = 11;

  private static final int LAYOUT_DIALOGLIMITEDTIMEACTIVITY = 12;

  private static final int LAYOUT_DIALOGNEWTXTASK = 13;

  private static final int LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT = 14;

  private static final int LAYOUT_DIALOGNINELOTTERYRESULT = 15;

  private static final int LAYOUT_DIALOGPASSSECURITYVERIFICATION = 16;

  private static final int LAYOUT_DIALOGPASSSELECTWITHDRAWWAY = 17;

  private static final int LAYOUT_DIALOGPASSWITHDRAWCASHTASK = 18;

  private static final int LAYOUT_DIALOGRANK = 19;

  private static final int LAYOUT_DIALOGSECURITYVERIFICATION = 20;

  private static final int LAYOUT_DIALOGSELECTWITHDRAWWAY = 21;

  private static final int LAYOUT_DIALOGSETUP = 22;

  private static final int LAYOUT_DIALOGTASKWITHDRAWSUCCESS = 23;

  private static final int LAYOUT_DIALOGWITHDRAWACCOUNT = 24;

  private static final int LAYOUT_DIALOGWITHDRAWEXTRA = 25;

  private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE = 26;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 27;

  private static final int LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND = 28;

  private static final int LAYOUT_FRAGMENTANSWERLOTTERY = 29;

  private static final int LAYOUT_FRAGMENTANSWERQY = 30;

  private static final int LAYOUT_FRAGMENTUSERWALLET = 31;

  /**
   * The FRAMENT spelling here and in the next constant follows the layout resource names
   * frament_answer_home and frament_answer_win_home, which the tag strings and R.layout references
   * below also use, so the spelling has to match across all of them.
   */
  private static final int LAYOUT_FRAMENTANSWERHOME = 32;

  private static final int LAYOUT_FRAMENTANSWERWINHOME = 33;

  private static final int LAYOUT_ITEMANSWERHOMESIGNIN = 34;

  private static final int LAYOUT_ITEMANSWERQYSIGNIN = 35;

  private static final int LAYOUT_ITEMGAMETASK = 36;

  private static final int LAYOUT_ITEMNINELOTTERYGRID = 37;

  private static final int LAYOUT_ITEMPASSWITHDRAW = 38;

  private static final int LAYOUT_ITEMRANK = 39;

  private static final int LAYOUT_ITEMROLLINGINFO = 40;

  private static final int LAYOUT_ITEMROLLINGINFODIALOG = 41;

  private static final int LAYOUT_ITEMWITHDRAWEXTRA = 42;

  private static final int LAYOUT_ITEMWITHDRAWINFO = 43;

  private static final int LAYOUT_ITEMWITHDRAWTASK = 44;

  private static final int LAYOUT_LAYERGUIDEFINGER = 45;

  private static final int LAYOUT_VIEWBOTTOMPROGRESSBAR = 46;

  private static final int LAYOUT_VIEWHOMETOPBAR = 47;

  /**
   * The highest index, 48, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup's map. Those capacities are only starting sizes: a 49th entry would still
   * work and would just make the table grow.
   */
  private static final int LAYOUT_VIEWHOMETOPBARANSWER = 48;

  // Maps R.layout ids to the local indices used by getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each put keys a distinct R.layout id to its own local index. If two puts
    // shared one R.layout key, the later one would silently replace the earlier one, and the first
    // layout would no longer resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_home_sign_in, LAYOUT_DIALOGANSWERHOMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_qy_sign_in, LAYOUT_DIALOGANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_red_packet, LAYOUT_DIALOGANSWERREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_result, LAYOUT_DIALOGANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_pay, LAYOUT_DIALOGBINDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_challenge_withdraw, LAYOUT_DIALOGCHALLENGEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_energy_over, LAYOUT_DIALOGENERGYOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extra_video_gold_result, LAYOUT_DIALOGEXTRAVIDEOGOLDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fill_receiver_info, LAYOUT_DIALOGFILLRECEIVERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_final_pass_fail, LAYOUT_DIALOGFINALPASSFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_time_activity, LAYOUT_DIALOGLIMITEDTIMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_tx_task, LAYOUT_DIALOGNEWTXTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_random_gold_result, LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nine_lottery_result, LAYOUT_DIALOGNINELOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_security_verification, LAYOUT_DIALOGPASSSECURITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_select_withdraw_way, LAYOUT_DIALOGPASSSELECTWITHDRAWWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_withdraw_cash_task, LAYOUT_DIALOGPASSWITHDRAWCASHTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank, LAYOUT_DIALOGRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_verification, LAYOUT_DIALOGSECURITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_withdraw_way, LAYOUT_DIALOGSELECTWITHDRAWWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setup, LAYOUT_DIALOGSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_withdraw_success, LAYOUT_DIALOGTASKWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_account, LAYOUT_DIALOGWITHDRAWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_extra, LAYOUT_DIALOGWITHDRAWEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_select_pay_type, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_idiom_thousand, LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_lottery, LAYOUT_FRAGMENTANSWERLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_home, LAYOUT_FRAMENTANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_win_home, LAYOUT_FRAMENTANSWERWINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_home_sign_in, LAYOUT_ITEMANSWERHOMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_qy_sign_in, LAYOUT_ITEMANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_task, LAYOUT_ITEMGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_withdraw, LAYOUT_ITEMPASSWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info, LAYOUT_ITEMROLLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info_dialog, LAYOUT_ITEMROLLINGINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_extra, LAYOUT_ITEMWITHDRAWEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_info, LAYOUT_ITEMWITHDRAWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_task, LAYOUT_ITEMWITHDRAWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_guide_finger, LAYOUT_LAYERGUIDEFINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_progress_bar, LAYOUT_VIEWBOTTOMPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_bar, LAYOUT_VIEWHOMETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_bar_answer, LAYOUT_VIEWHOMETOPBARANSWER);
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view. The result depends only
   * on layoutId and the root view's tag, and there are three outcomes: a new binding object, null
   * for a layout id this mapper does not know, or an exception for a known layout whose tag is
   * missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id into the local index. For example, R.layout.dialog_rank gives 19,
    // while an id that is not in the table gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices belong to this mapper. Any other id skips the tag check and the switch
    // entirely and reaches the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case below. Tag strings follow the pattern
      // "layout/<name>_0", and each case compares against its own literal.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here, before the switch, with a
      // RuntimeException instead of the per-layout IllegalArgumentException. A view that was not
      // inflated from the matching tagged layout therefore fails fast rather than yielding a
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same shape: if the tag equals the expected string, construct and
      // return the binding; otherwise throw an IllegalArgumentException naming the layout and the
      // received tag. Since equals is called on the literal, a tag that is not a String simply
      // fails the match and ends in the throw, and its toString value appears in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGANSWERHOMESIGNIN: {
          // Traced example: layoutId R.layout.dialog_answer_home_sign_in maps to index 1, lands in
          // this case, and with tag "layout/dialog_answer_home_sign_in_0" returns a new
          // DialogAnswerHomeSignInBindingImpl built from component and view.
          if ("layout/dialog_answer_home_sign_in_0".equals(tag)) {
            return new DialogAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERQYSIGNIN: {
          if ("layout/dialog_answer_qy_sign_in_0".equals(tag)) {
            return new DialogAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERREDPACKET: {
          if ("layout/dialog_answer_red_packet_0".equals(tag)) {
            return new DialogAnswerRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERRESULT: {
          if ("layout/dialog_answer_result_0".equals(tag)) {
            return new DialogAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBINDPAY: {
          if ("layout/dialog_bind_pay_0".equals(tag)) {
            return new DialogBindPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHALLENGEWITHDRAW: {
          if ("layout/dialog_challenge_withdraw_0".equals(tag)) {
            return new DialogChallengeWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_challenge_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENERGYOVER: {
          if ("layout/dialog_energy_over_0".equals(tag)) {
            return new DialogEnergyOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_energy_over is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXTRAVIDEOGOLDRESULT: {
          if ("layout/dialog_extra_video_gold_result_0".equals(tag)) {
            return new DialogExtraVideoGoldResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extra_video_gold_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILLRECEIVERINFO: {
          if ("layout/dialog_fill_receiver_info_0".equals(tag)) {
            return new DialogFillReceiverInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fill_receiver_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINALPASSFAIL: {
          if ("layout/dialog_final_pass_fail_0".equals(tag)) {
            return new DialogFinalPassFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_final_pass_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIMITEDTIMEACTIVITY: {
          if ("layout/dialog_limited_time_activity_0".equals(tag)) {
            return new DialogLimitedTimeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_time_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWTXTASK: {
          if ("layout/dialog_new_tx_task_0".equals(tag)) {
            return new DialogNewTxTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_tx_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELOTTERYRANDOMGOLDRESULT: {
          if ("layout/dialog_nine_lottery_random_gold_result_0".equals(tag)) {
            return new DialogNineLotteryRandomGoldResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_random_gold_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELOTTERYRESULT: {
          if ("layout/dialog_nine_lottery_result_0".equals(tag)) {
            return new DialogNineLotteryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSSECURITYVERIFICATION: {
          if ("layout/dialog_pass_security_verification_0".equals(tag)) {
            return new DialogPassSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_security_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSSELECTWITHDRAWWAY: {
          if ("layout/dialog_pass_select_withdraw_way_0".equals(tag)) {
            return new DialogPassSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_select_withdraw_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWITHDRAWCASHTASK: {
          if ("layout/dialog_pass_withdraw_cash_task_0".equals(tag)) {
            return new DialogPassWithdrawCashTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_withdraw_cash_task is invalid. Received: " + tag);
        }
        // With layoutId R.layout.dialog_rank and a root tag of "layout/dialog_rank_1", the equals
        // check fails and the next line throws "The tag for dialog_rank is invalid. Received:
        // layout/dialog_rank_1". The _0 suffix must match exactly.
        case  LAYOUT_DIALOGRANK: {
          if ("layout/dialog_rank_0".equals(tag)) {
            return new DialogRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECURITYVERIFICATION: {
          if ("layout/dialog_security_verification_0".equals(tag)) {
            return new DialogSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTWITHDRAWWAY: {
          if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
            return new DialogSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETUP: {
          if ("layout/dialog_setup_0".equals(tag)) {
            return new DialogSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKWITHDRAWSUCCESS: {
          if ("layout/dialog_task_withdraw_success_0".equals(tag)) {
            return new DialogTaskWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWACCOUNT: {
          if ("layout/dialog_withdraw_account_0".equals(tag)) {
            return new DialogWithdrawAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWEXTRA: {
          if ("layout/dialog_withdraw_extra_0".equals(tag)) {
            return new DialogWithdrawExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE: {
          if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
          if ("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND: {
          if ("layout/fragment_answer_idiom_thousand_0".equals(tag)) {
            return new FragmentAnswerIdiomThousandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_idiom_thousand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERLOTTERY: {
          if ("layout/fragment_answer_lottery_0".equals(tag)) {
            return new FragmentAnswerLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERQY: {
          if ("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        // This case and the next use the frament_ spelling in both the tag literal and the layout
        // name in the message, matching the constant and the InnerLayoutIdLookup keys.
        case  LAYOUT_FRAMENTANSWERHOME: {
          if ("layout/frament_answer_home_0".equals(tag)) {
            return new FramentAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTANSWERWINHOME: {
          if ("layout/frament_answer_win_home_0".equals(tag)) {
            return new FramentAnswerWinHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_win_home is invalid. Received: " + tag);
        }
        // From here on, the cases cover the item_ layouts, then the remaining layer_ and view_
        // layouts. Each tag literal matches the corresponding InnerLayoutIdLookup key character
        // for character.
        case  LAYOUT_ITEMANSWERHOMESIGNIN: {
          if ("layout/item_answer_home_sign_in_0".equals(tag)) {
            return new ItemAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERQYSIGNIN: {
          if ("layout/item_answer_qy_sign_in_0".equals(tag)) {
            return new ItemAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETASK: {
          if ("layout/item_game_task_0".equals(tag)) {
            return new ItemGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNINELOTTERYGRID: {
          if ("layout/item_nine_lottery_grid_0".equals(tag)) {
            return new ItemNineLotteryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSWITHDRAW: {
          if ("layout/item_pass_withdraw_0".equals(tag)) {
            return new ItemPassWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLINGINFO: {
          if ("layout/item_rolling_info_0".equals(tag)) {
            return new ItemRollingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLINGINFODIALOG: {
          if ("layout/item_rolling_info_dialog_0".equals(tag)) {
            return new ItemRollingInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWEXTRA: {
          if ("layout/item_withdraw_extra_0".equals(tag)) {
            return new ItemWithdrawExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWINFO: {
          if ("layout/item_withdraw_info_0".equals(tag)) {
            return new ItemWithdrawInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWTASK: {
          if ("layout/item_withdraw_task_0".equals(tag)) {
            return new ItemWithdrawTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYERGUIDEFINGER: {
          if ("layout/layer_guide_finger_0".equals(tag)) {
            return new LayerGuideFingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layer_guide_finger is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMPROGRESSBAR: {
          if ("layout/view_bottom_progress_bar_0".equals(tag)) {
            return new ViewBottomProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOPBAR: {
          if ("layout/view_home_top_bar_0".equals(tag)) {
            return new ViewHomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar is invalid. Received: " + tag);
        }
        // This is the last case. Every index the lookup can return, 1 through 48, has a case, and
        // the switch has no default. An index added to the table without a case would fall out of
        // the switch and end in return null.
        case  LAYOUT_VIEWHOMETOPBARANSWER: {
          if ("layout/view_home_top_bar_answer_0".equals(tag)) {
            return new ViewHomeTopBarAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar_answer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. The null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It checks the first view's tag for a
   * known layout but builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids a NullPointerException
    // or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same greater-than-zero rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are not read anywhere
      // in this method.
      final Object tag = views[0].getTag();
      // A known layout whose first view is untagged throws the same RuntimeException as the
      // single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. A listed layout with a valid first-view tag and an
    // unknown layout id both return null.
    return null;
  }

  /**
   * Maps a root-view tag string back to its layout resource id. The result uses 0 for "unknown"
   * and never throws.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup. This is the same value an unrecognised tag
    // produces below.
    if (tag == null) {
      return 0;
    }
    // Worked example: "layout/item_rank_0" gives R.layout.item_rank, while "layout/item_rank_1" or
    // any other string missing from the map gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before the implicit unboxing to int. Unboxing a null Integer
    // would throw a NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id, read from InnerBrLookup. Ids 0 through 16
   * have names, so 15 gives "vm", while 17 or -1 give null because SparseArray.get returns null
   * for absent keys. Callers must handle a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules that this module's bindings can rely on. A layout id this
   * class answers with null can then be looked up in them. Each call builds fresh mapper instances
   * and a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 equals the number of add calls that follow, so the list is filled
    // without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry comes from the androidx data-binding base-adapters package. The remaining
    // five are the mappers of the other modules, added in the order listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a static nested class, it is initialized,
   * and its table filled, only when sKeys is first used through convertBrIdToString, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 17 matches the 17 consecutive keys, 0 through 16, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 maps to "_all", the name the data-binding library uses to mean every property rather
      // than a single variable. The following names run in alphabetical order with ids counting up
      // by one.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "isTransparent");
      sKeys.put(9, "item");
      sKeys.put(10, "mIsTransparent");
      sKeys.put(11, "resource");
      sKeys.put(12, "seeVideo");
      sKeys.put(13, "type");
      sKeys.put(14, "userRankBean");
      sKeys.put(15, "vm");
      sKeys.put(16, "withdrawWay");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. It is initialized on first use of sKeys,
   * like InnerBrLookup. Each key is exactly the tag literal that getDataBinder tests for the same
   * layout, and each value is that layout's resource id, so the two tables must be kept in step.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 48 matches the 48 puts below, one per LAYOUT_ constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Round trip: getLayoutId("layout/dialog_answer_home_sign_in_0") returns
      // R.layout.dialog_answer_home_sign_in, which INTERNAL_LAYOUT_ID_LOOKUP turns into index 1,
      // and getDataBinder then builds DialogAnswerHomeSignInBindingImpl for a view carrying that
      // same tag.
      sKeys.put("layout/dialog_answer_home_sign_in_0", R.layout.dialog_answer_home_sign_in);
      sKeys.put("layout/dialog_answer_qy_sign_in_0", R.layout.dialog_answer_qy_sign_in);
      sKeys.put("layout/dialog_answer_red_packet_0", R.layout.dialog_answer_red_packet);
      sKeys.put("layout/dialog_answer_result_0", R.layout.dialog_answer_result);
      sKeys.put("layout/dialog_bind_pay_0", R.layout.dialog_bind_pay);
      sKeys.put("layout/dialog_challenge_withdraw_0", R.layout.dialog_challenge_withdraw);
      sKeys.put("layout/dialog_energy_over_0", R.layout.dialog_energy_over);
      sKeys.put("layout/dialog_extra_video_gold_result_0", R.layout.dialog_extra_video_gold_result);
      sKeys.put("layout/dialog_fill_receiver_info_0", R.layout.dialog_fill_receiver_info);
      sKeys.put("layout/dialog_final_pass_fail_0", R.layout.dialog_final_pass_fail);
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/dialog_limited_time_activity_0", R.layout.dialog_limited_time_activity);
      sKeys.put("layout/dialog_new_tx_task_0", R.layout.dialog_new_tx_task);
      sKeys.put("layout/dialog_nine_lottery_random_gold_result_0", R.layout.dialog_nine_lottery_random_gold_result);
      sKeys.put("layout/dialog_nine_lottery_result_0", R.layout.dialog_nine_lottery_result);
      sKeys.put("layout/dialog_pass_security_verification_0", R.layout.dialog_pass_security_verification);
      sKeys.put("layout/dialog_pass_select_withdraw_way_0", R.layout.dialog_pass_select_withdraw_way);
      sKeys.put("layout/dialog_pass_withdraw_cash_task_0", R.layout.dialog_pass_withdraw_cash_task);
      sKeys.put("layout/dialog_rank_0", R.layout.dialog_rank);
      sKeys.put("layout/dialog_security_verification_0", R.layout.dialog_security_verification);
      sKeys.put("layout/dialog_select_withdraw_way_0", R.layout.dialog_select_withdraw_way);
      sKeys.put("layout/dialog_setup_0", R.layout.dialog_setup);
      sKeys.put("layout/dialog_task_withdraw_success_0", R.layout.dialog_task_withdraw_success);
      sKeys.put("layout/dialog_withdraw_account_0", R.layout.dialog_withdraw_account);
      sKeys.put("layout/dialog_withdraw_extra_0", R.layout.dialog_withdraw_extra);
      sKeys.put("layout/dialog_withdraw_select_pay_type_0", R.layout.dialog_withdraw_select_pay_type);
      sKeys.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
      sKeys.put("layout/fragment_answer_idiom_thousand_0", R.layout.fragment_answer_idiom_thousand);
      sKeys.put("layout/fragment_answer_lottery_0", R.layout.fragment_answer_lottery);
      sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
      // These two keys keep the frament_ spelling, so getLayoutId only recognises tags written
      // that way. A tag spelled "layout/fragment_answer_home_0" would return 0.
      sKeys.put("layout/frament_answer_home_0", R.layout.frament_answer_home);
      sKeys.put("layout/frament_answer_win_home_0", R.layout.frament_answer_win_home);
      sKeys.put("layout/item_answer_home_sign_in_0", R.layout.item_answer_home_sign_in);
      sKeys.put("layout/item_answer_qy_sign_in_0", R.layout.item_answer_qy_sign_in);
      sKeys.put("layout/item_game_task_0", R.layout.item_game_task);
      sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
      sKeys.put("layout/item_pass_withdraw_0", R.layout.item_pass_withdraw);
      sKeys.put("layout/item_rank_0", R.layout.item_rank);
      sKeys.put("layout/item_rolling_info_0", R.layout.item_rolling_info);
      sKeys.put("layout/item_rolling_info_dialog_0", R.layout.item_rolling_info_dialog);
      sKeys.put("layout/item_withdraw_extra_0", R.layout.item_withdraw_extra);
      sKeys.put("layout/item_withdraw_info_0", R.layout.item_withdraw_info);
      sKeys.put("layout/item_withdraw_task_0", R.layout.item_withdraw_task);
      sKeys.put("layout/layer_guide_finger_0", R.layout.layer_guide_finger);
      sKeys.put("layout/view_bottom_progress_bar_0", R.layout.view_bottom_progress_bar);
      sKeys.put("layout/view_home_top_bar_0", R.layout.view_home_top_bar);
      // This is the last of the 48 entries. Removing or renaming a layout means changing this map,
      // the static block, the LAYOUT_ constant and the switch case together, because getLayoutId
      // and getDataBinder each rely on their own copy of the tag string.
      sKeys.put("layout/view_home_top_bar_answer_0", R.layout.view_home_top_bar_answer);
    }
  }
}
