/*
 * Loads plugin class names from an assets JSON file into a map keyed by type, and creates plugin
 * objects by reflection. It also reads a second assets file into an SDKConfigData. init must run
 * before initComponent, because initComponent only looks up the map that loadComponentInfo fills.
 * Both readers use the Activity held by SdkManager in place of the passed Context when one is set.
 * Parse or I/O failures are logged and, when an Activity exists, shown as a toast; they are not
 * thrown to the caller.
 */
package com.yx116.gamesdk.component;

import android.content.Context;

import com.yx116.gamesdk.model.PlugnConfig;
import com.yx116.gamesdk.model.SDKConfigData;
import com.yx116.gamesdk.utils.JSONHelper;
import com.yx116.gamesdk.utils.LogUtil;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 插件加载器
 *    1，读取本地配置文件信息
 *    2，根据模块type动态加载插件实例
 */
public class ComponentFactory {

	private static ComponentFactory instance;
	/**
	 * Maps the type number of each plugin entry to a fully qualified class name; it is created
	 * empty in the constructor, so it is never null here.
	 */
	private Map<Integer, String> pluginNames;

	private ComponentFactory(){
		pluginNames = new HashMap<Integer, String>();
	}

	/**
	 * 获取ComponentFactory单类实例
	 * @return ComponentFactory单示例对象
	 */
	public static ComponentFactory getInstance(){
		if(instance == null){
			instance = new ComponentFactory();
		}
		return instance;
	}

	/**
	 *读取 assets/yx116_module.info 插件配置信息
	 */
	public void init(Context context){
		// Loading only happens while the map is empty, so a failed or empty load is retried on the
		// next init, while a successful one is kept for the life of the singleton.
		if (pluginNames == null || pluginNames.size() == 0) {
			// 读取组件配置
			loadComponentInfo(context);
		}
	}


	/**
	 * 读取 assets/yx116_config.info sdk配置信息
	 */
	public SDKConfigData getSDKConfigData(Context context){
		// The Activity held by SdkManager replaces the argument, so a null argument still works
		// when an Activity is set.
		if (SdkManager.getInstance().getActivity() != null) {
			context = SdkManager.getInstance().getActivity();
		}
		HashMap<String,String> configs = new HashMap<>();
		SDKConfigData configData = new SDKConfigData();
		String configText;
		try {
			InputStream ins = context.getAssets().open("yx116_config.info");
			int size = ins.available();
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();
			configText = new String(buffer, "UTF-8");
			configs = JSONHelper.parseObject(configText, HashMap.class);
			// setConfigs is only reached on success; after any caught failure the returned
			// SDKConfigData is a fresh object whose setConfigs was never called.
			configData.setConfigs(configs);
		}  catch (JSONException e) {
			if (SdkManager.getInstance().getActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_config.info 文件内容格式不正确，请检查后重试",SdkManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.getSDKConfigData: yx116_config.info 文件内容格式不正确:   " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if (SdkManager.getInstance().getActivity() != null) {
				YX116ToastUtil.showToast("找不到 assets/yx116_config.info,请检查后重试",SdkManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.getSDKConfigData: 找不到指定的文件yx116_config.info:   " + e.getMessage());
			e.printStackTrace();
		} catch (NullPointerException e) {
			// A NullPointerException, such as one from a null Context with no Activity set, is
			// only logged, with no toast.
			LogUtil.e("ComponentFactory.getSDKConfigData: 遍历 assets/yx116_config.info 时，Context 对象 null:   " + e.getMessage());
			e.printStackTrace();
		}  catch (Exception e) {
			if (SdkManager.getInstance().getActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_config.info 内容格式错误",SdkManager.getInstance().getActivity());
			}
			LogUtil.e("assets/yx116_config.info 内容格式错误:   " + e.getMessage());
			e.printStackTrace();
		}
		return configData;
	}


	/**
	 * 根据组件ID选择对应组件实例
	 * @param type 组件ID
	 * @return 组件实例对象
	 */
	public Object initComponent(int type){
		// Returns null in three cases: the type has no entry, the class cannot be found, or it
		// cannot be instantiated. Callers must check for null and cast the result.
		Object obj = null;
		Class<?> clazz;
		// 如果找到对应的插件
		if(containsComponent(type)){
			// 获取插件名称
			String componentName = getComponentName(type);
			try {
				// 通过插件名称获取插件类引用
				clazz = Class.forName(componentName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				LogUtil.e("ComponentFactory.initComponent: 找不到指定的["+componentName+"]"+e.getMessage());
				return null;
			}
			try {
				// 获取对应插件的实例对象
				obj = clazz.newInstance();
				return obj;
			} catch (InstantiationException e) {
				LogUtil.e("ComponentFactory.initComponent: "+e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				LogUtil.e("ComponentFactory.initComponent: "+e.getMessage());
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 读取 assets/yx116_module.info 插件配置信息
	 */
	private void loadComponentInfo(Context context){

		  if (SdkManager.getInstance().getActivity() != null) {
			  context = SdkManager.getInstance().getActivity();
		  }
		String configText;
		try {
			InputStream ins = context.getAssets().open("yx116_module.info");
			int size = ins.available();
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();
			configText = new String(buffer, "UTF-8");
			// Expects a JSON array of PlugnConfig entries. A null result makes the isEmpty call
			// throw NullPointerException, which the last catch logs without a toast.
			ArrayList<PlugnConfig> plugnConfigs = (ArrayList<PlugnConfig>) JSONHelper.parseCollection(configText,ArrayList.class, PlugnConfig.class);
			if (!plugnConfigs.isEmpty()) {
				for (int i = 0; i <plugnConfigs.size() ; i++) {
					PlugnConfig plugnConfig = plugnConfigs.get(i);
					// A repeated type overwrites the earlier entry, so the last entry for a type
					// in the file wins.
					pluginNames.put(plugnConfig.getType(), plugnConfig.getPlugnName());
				}
			}
		}  catch (JSONException e) {
			   if (SdkManager.getInstance().getActivity() != null) {
				YX116ToastUtil.showToast("assets/yx116_module.info 文件内容格式不正确，请检查后重试",SdkManager.getInstance().getActivity());
			   }
			LogUtil.e("ComponentFactory.loadComponentInfo: yx116_module.info 文件内容格式不正确:   " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			if (SdkManager.getInstance().getActivity() != null) {
				YX116ToastUtil.showToast("找不到 assets/yx116_module.info,请检查后重试",SdkManager.getInstance().getActivity());
			}
			LogUtil.e("ComponentFactory.loadComponentInfo: 找不到指定的文件yx116_module.info:   " + e.getMessage());
			e.printStackTrace();
		}catch (Exception e) {
			LogUtil.e("ComponentFactory.loadComponentInfo: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否包含对应的插件
	 * @param type 插件类型
	 */
	private boolean containsComponent(int type) {
		return pluginNames.containsKey(type);
	}

	/**
	 * 获取对应插件名称
	 * @param type 插件类型
	 */
	private String getComponentName(int type){
		return pluginNames.get(type);
	}
}
