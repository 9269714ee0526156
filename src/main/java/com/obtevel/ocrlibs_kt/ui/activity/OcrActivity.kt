/*
 * Hosts the OCR screens in a navigation host. onCreate reads the camera and task types from the
 * launching intent into a view model, then picks a navigation graph from the camera type. It may
 * then show a bottom dialog over the first screen. Fragments reach the activity through OcrHost,
 * and finishWithResult hands the recognized text and image URIs back to the caller.
 */
package com.obtevel.ocrlibs_kt.ui.activity

import a.AppInitializer
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.velritec.word.excel.R
import q5.OcrViewModel
import s5.OcrHost
import u5.BottomDialog
import vb.DialogLifecycleObserver
import vb.SpManager
import vb.showNow

class OcrActivity : AppCompatActivity(), OcrHost {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Assigned in onCreate before any fragment can use it; reading it earlier throws.
     */
    lateinit var ocrViewModel: OcrViewModel

    /**
     * 带结果关闭Activity
     * result: 结果
     * imageUris: 图片
     */
    override fun finishWithResult(result: String, imageUris: List<Uri>) {
        val intent = Intent().apply {
            // Copied into an ArrayList because putParcelableArrayListExtra requires that type, not
            // any List.
            val list = ArrayList(imageUris)
            putParcelableArrayListExtra("OcrUrisResult", list)
            putExtra("OcrResult", result)
        }
        // The caller must check for RESULT_FIRST_USER rather than RESULT_OK to read these extras.
        setResult(Activity.RESULT_FIRST_USER, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it happens before any saved fragments are restored.
        AppInitializer.setup(this)
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_ocr, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws if the layout's root is not a FragmentContainerView.
        setContentView(rootView as FragmentContainerView)
        //获取ViewModel
        ocrViewModel = ViewModelProvider(this)[OcrViewModel::class]
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.ocr_nav) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        //处理数据
        ocrViewModel.cameraType = intent.getIntExtra("cameraType", 10)
        ocrViewModel.taskType = intent.getIntExtra("taskType", 104)
        //根据相机类型选择导航图
        val navGraph: NavGraph = when (ocrViewModel.cameraType) {
            10, 12 -> {
                navController.navInflater.inflate(R.navigation.nav_ocr)
            }

            11 -> {
                navController.navInflater.inflate(R.navigation.nav_ocr_photo_album)
            }

            else -> {
                throw RuntimeException()
            }
        }
        //注入路由图
        navController.setGraph(navGraph, null)

        //是否跳过弹窗
        val skip = SpManager.preferences().getBoolean("skip" + ocrViewModel.taskType, false)

        //未跳过且相机类型为10、任务类型不为104时显示
        if (!skip && ocrViewModel.cameraType == 10 && ocrViewModel.taskType != 104) {
            //初始化弹窗
            BottomDialog().apply {
                arguments = Bundle()
                lifecycle.addObserver(DialogLifecycleObserver(this, R.style.KtBottomDialog, 0))
                // true pops the back stack once; false leaves navigation unchanged.
                callback = {
                    if (it) {
                        //返回上一页
                        navController.popBackStack()
                    }
                }
            }.showNow(supportFragmentManager)

        }

    }

}
