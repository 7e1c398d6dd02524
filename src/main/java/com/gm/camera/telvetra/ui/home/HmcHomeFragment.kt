/*
 * Builds the home screen and sends each tile to another screen. Every tile is registered through
 * HmcRxUtils.doubleClick with an OnEvent callback. Six tiles open FunctionalDisplayActivity with a
 * numeric "type" extra. Three others first pass through checkAndRequestPermission, which needs the
 * storage permissions before toEditType starts the picture-selection screen for that type. Without
 * the permissions, a HmcPermissionsTipDialog offers a jump to settings. The settings icon records
 * a "setting" analytics event before opening HmcSettingActivity.
 */
package com.gm.camera.telvetra.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.gm.camera.telvetra.R
import com.gm.camera.telvetra.dialog.HmcPermissionsTipDialog
import com.gm.camera.telvetra.dialog.HmcUseSpecialEffectDialog
import com.gm.camera.telvetra.dialog.WnUseSpecialEffectDialog
import com.gm.camera.telvetra.ui.base.HmcBaseFragment
import com.gm.camera.telvetra.ui.camera.HmcChoosePictureBaseActivity
import com.gm.camera.telvetra.ui.camera.HmcSelectPictureBaseVMActivity
import com.gm.camera.telvetra.ui.huoshan.page.FunctionalDisplayActivity
import com.gm.camera.telvetra.ui.mine.HmcSettingActivity
import com.gm.camera.telvetra.util.HmcMmkvUtil
import com.gm.camera.telvetra.util.HmcPermissionUtil
import com.gm.camera.telvetra.util.HmcRxUtils
import com.gm.camera.telvetra.util.HmcStatusBarUtil
import com.umeng.analytics.MobclickAgent
import u3162u3162u3165u3161u3161u3162u3165u3162u3165u3166.u3166u3165u3161u3166u3165u3166.u3166u3161u3161u3165u3166.Permission
import u3162u3162u3165u3161u3161u3162u3165u3162u3165u3166.u3166u3165u3161u3166u3165u3166.u3166u3161u3161u3165u3166.RxPermissions

open class HmcHomeFragment : HmcBaseFragment() {
    /**
     * Replaced by a new dialog on every showPermissionDialog call; only the latest instance is
     * kept here.
     */
    private var wmPermissionsDialog: HmcPermissionsTipDialog? = null//权限提示dialog
    private var useSpecialEffectDialog: WnUseSpecialEffectDialog? = null//是否使用效果dialog
    private var wmUseSpecialEffectDialog: HmcUseSpecialEffectDialog? = null//是否使用效果dialog
    override fun setLayoutResId(): Int {
        return R.layout.fragment_home
    }

    /**
     * 初始化控件
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initFView() {
        val activity = requireActivity()
        val llBg = requireView().findViewById<RelativeLayout>(R.id.home_camera_ll_bg)
        HmcStatusBarUtil.setPaddingSmart(activity, llBg)

        val image_mine = requireView().findViewById<ImageView>(R.id.home_camera_image_mine)
        HmcRxUtils.doubleClick(image_mine, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                // Sends the analytics event before navigating, so it is logged even if the
                // activity fails to start.
                MobclickAgent.onEvent(requireActivity(), "setting")
                startActivity(Intent(requireActivity(), HmcSettingActivity::class.java))
            }
        })
        // The tiles from here through iv_fun_rxtx skip any permission check and go straight to
        // FunctionalDisplayActivity. For example, iv_fun_bbfx sends type 8.
        val iv_fun_bbfx = requireView().findViewById<ImageView>(R.id.iv_fun_bbfx)
        HmcRxUtils.doubleClick(iv_fun_bbfx, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                toFunctionalDisplayActivity(8)
            }
        })
        val ll_lzpxf = requireView().findViewById<LinearLayout>(R.id.ll_lzpxf)
        HmcRxUtils.doubleClick(ll_lzpxf, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                toFunctionalDisplayActivity(2)
            }
        })
        val iv_fun_tpld = requireView().findViewById<ImageView>(R.id.iv_fun_tpld)
        HmcRxUtils.doubleClick(iv_fun_tpld, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                toFunctionalDisplayActivity(10)

            }
        })
        val ll_lsxf = requireView().findViewById<LinearLayout>(R.id.ll_lsxf)
        HmcRxUtils.doubleClick(ll_lsxf, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                toFunctionalDisplayActivity(11)
            }
        })
        val ll_fgzh = requireView().findViewById<LinearLayout>(R.id.ll_fgzh)
        HmcRxUtils.doubleClick(ll_fgzh, object : HmcRxUtils.OnEvent {//风格转换
            override fun onEventClick() {
                toFunctionalDisplayActivity(12)
            }
        })
        val iv_fun_rxtx = requireView().findViewById<ImageView>(R.id.iv_fun_rxtx)
        HmcRxUtils.doubleClick(iv_fun_rxtx, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                toFunctionalDisplayActivity(13)
            }
        })

        // The three tiles below go through the storage check. For example, rl_cj9 passes 12, which
        // toEditType turns into HmcSelectPictureBaseVMActivity with the extra "type" = 12.
        val rl_cj9 = requireView().findViewById<LinearLayout>(R.id.rl_cj9)
        HmcRxUtils.doubleClick(rl_cj9, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                checkAndRequestPermission(12)
            }
        })


        val rl_wz = requireView().findViewById<LinearLayout>(R.id.rl_wz)
        HmcRxUtils.doubleClick(rl_wz, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                checkAndRequestPermission(13)
            }
        })

        val rl_tz = requireView().findViewById<LinearLayout>(R.id.rl_tz)
        HmcRxUtils.doubleClick(rl_tz, object : HmcRxUtils.OnEvent {
            override fun onEventClick() {
                checkAndRequestPermission(14)
            }
        })
    }

    /**
     * 初始化数据
     */
    override fun initFData() {


    }

    /**
     * Drops any messages or callbacks still queued on handler, so none of them run after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The same array is spread into the first RxPermissions request and passed to the later
     * HmcPermissionUtil.isGran checks.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /*
    只请求一次，如果未通过那么引导到权限设置界面
    */
    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission(type: Int) {
        // The flag is set before the request is sent. After that, every later tap skips the system
        // prompt and only checks the current grant state.
        if (!HmcMmkvUtil.getBoolean("isHomeFragmentReqPer")) {
            HmcMmkvUtil.set("isHomeFragmentReqPer", true)
            RxPermissions(this)
                .request(*storagePermissions)
                .subscribe { permission: Permission ->
                    if (permission.granted) {
                        // A denial with or without a rationale shows the same settings dialog, so
                        // both branches below end the same way.
                        toEditType(type)
                    } else if (permission.shouldShowRationale) {
                        showPermissionDialog()
                    } else {
                        showPermissionDialog()
                    }
                }
        } else {
            // On later taps, a granted state goes straight to the target screen. Otherwise the
            // settings dialog is shown again.
            if (HmcPermissionUtil.isGran(storagePermissions, requireActivity())) {
                toEditType(type)
            } else { //权限未授权弹出弹框
                showPermissionDialog()

            }
        }
    }

    //跳转到目的页面
    private fun toEditType(type: Int) {
        // Value 10 opens HmcChoosePictureBaseActivity with no extra. Values 11 through 15 open
        // HmcSelectPictureBaseVMActivity with the value copied into "type". Any other value starts
        // nothing.
        when (type) {
            10 -> {
                startActivity(
                    Intent(
                        requireActivity(),
                        HmcChoosePictureBaseActivity::class.java
                    )
                )
            }
            11 -> {
                val intent =
                    Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
                intent.putExtra("type", 11)
                startActivity(intent)
            }
            12 -> {
                val intent =
                    Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
                intent.putExtra("type", 12)
                startActivity(intent)
            }
            13 -> {
                val intent =
                    Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
                intent.putExtra("type", 13)
                startActivity(intent)
            }
            14 -> {
                val intent =
                    Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
                intent.putExtra("type", 14)
                startActivity(intent)
            }
            15 -> {
                val intent =
                    Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
                intent.putExtra("type", 15)
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    //跳转全部功能页面
    private fun toFunctionalDisplayActivity(type: Int) {
        // Always passes false. For example, iv_fun_tpld arrives here with 10, and
        // FunctionalDisplayActivity receives the extra "type" = 10.
        toNext(type, false)
    }

    private fun toNext(type: Int, isNight: Boolean) {
        // Only type is put into the Intent.
        startActivity(
            Intent(requireActivity(), FunctionalDisplayActivity::class.java)
                .putExtra("type", type)
        )
    }

    //权限弹框
    private fun showPermissionDialog() {
        // A fresh dialog is built on each call. Only the sure() callback is overridden, and it
        // opens the app settings through HmcPermissionUtil.GoToSetting.
        wmPermissionsDialog = HmcPermissionsTipDialog(requireActivity(), 2)
        wmPermissionsDialog?.setOnSelectButtonListener(object :
            HmcPermissionsTipDialog.OnSelectQuitListener {
            override fun sure() { //去授权
                HmcPermissionUtil.GoToSetting(requireActivity())
            }
        })

        wmPermissionsDialog?.show()
    }

    /**
     * Created along with the fragment and bound to the Looper of the constructing thread. It is
     * cleared in onDestroy.
     */
    val handler = Handler()
    private var pos = 1
}
