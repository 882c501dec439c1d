package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.AppIdResolver;
import com.jalmetix.report.DeviceInfo;
import com.jalmetix.report.IdkLogger;
import com.jalmetix.report.PolicyStore;
import com.jalmetix.report.ReportFacade;
import com.jalmetix.report.Settings;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * One instance per app ID. The state moves from STATE_INIT to STATE_READY in initialize and then
 * to STATE_RECYCLED in recycle. Event factories and start/end methods do nothing or return null
 * outside STATE_READY.
 */
public class IDKManager {
	// 上报策略参数
	public static final int REPORT_POLICY_TYPE_ONSTART = 1;
	public static final int REPORT_POLICY_TYPE_ONSTOP = 2;
	public static final int REPORT_POLICY_TYPE_ONTIMER = 3;
	public static final int REPORT_POLICY_NET_ALL = 0;
	public static final int REPORT_POLICY_NET_ONLY_WIFI = 1;

	// 应用 ID 与 IDKManager 对象的缓存
	static HashMap instanceCache = new HashMap();

	// 构造初始化数据
	private final Context context;
	private final String appId;

	// 状态变量
	private int state;
	private static final int STATE_INIT = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_RECYCLED = 2;

	// 保存配置信息
	private Config config;
	// 上报模块
	private ReportFacade reporter;
	// 保存最后一次的各种事件, 主要供 IDKHelper 使用
	private EventTask taskEvent;
	private EventLevel levelEvent;
	/**
	 * Only the most recently started task, level and charge are held. Starting another replaces
	 * the reference, so an older unfinished event can then only be ended by passing it explicitly.
	 */
	private EventCharge chargeEvent;

	// 打开游戏事件
	private EventOpenGame openGameEvent;

	private static final boolean debug = false;

	private IDKManager(Context ctx, String appId) {
		this.context = ctx;
		this.appId = appId;
		this.state = STATE_INIT;
		this.config = new Config(ctx, this, appId);
		this.reporter = new ReportFacade(ctx, this);
		IdkLogger.init(ctx);
	}

	/**
	 * 开启打印信息开关
	 */
	public static void EnabledDebug() {
		IdkLogger.setDebugEnabled(true);
	}

	/**
	 * 回收前执行的行为<br/>
	 */
	private void prepareRecycle() {
	}

	/**
	 * 释放此对象拥有的资源<br/>
	 */
	private void releaseResources() {
		// 从缓存中移除
		instanceCache.remove(appId);
		// 释放上报模块
		if (reporter != null) {
			reporter.release();
			reporter = null;
		}
		// 清空最后一次事件
		this.levelEvent = null;
		this.taskEvent = null;
		this.chargeEvent = null;
		this.config = null;
		ReportService.stopReporting(context);
	}

	/**
	 * 判断本对象是否可用(未被回收), 和 {@link #isStarted()} 用法不同<br/>
	 * 
	 * @return
	 */
	private boolean isUsable() {
		// STATE_INIT counts as usable, so getInstance reuses an uninitialized cached instance
		// instead of creating a second one.
		return state == STATE_INIT || state == STATE_READY;
	}

	private DeviceRegisterReport createReportRecord() {
		return new DeviceRegisterReport(this);
	}

	/**
	 * 生成上报规则(供 setReportPolicy 使用)
	 * 
	 * @param policy
	 *            上报策略, 参考 REPORT_POLICY_TYPE_XXX 系列常量
	 * @param onInterval
	 *            上报策略参数(定时上报间隔)
	 * @param onNetType
	 *            允许上报的网络环境, 参考 REPORT_POLICY_NET_XXX 系列常量
	 * @return 规则值
	 */
	public static int genReportPolicy(int policy, int onInterval, int onNetType) {
		// The policy goes in bits 24–31, the interval in bits 8–23 and the net type in bits 0–7.
		// Intervals above 65535 lose their high bits. For example, (3, 1, 0) gives 0x03000100 =
		// 50331904.
		return ((policy & 0xFF) << 24) | ((onInterval & 0xFFFF) << 8)
				| (onNetType & 0xFF);
	}

	/**
	 * 使用默认应用 ID 获取实例<br/>
	 * 
	 * @param ctx
	 * @return
	 */
	public static synchronized IDKManager getInstance(Context ctx) {
		return getInstance(ctx, null);
	}

	/**
	 * 获取应用 ID 对应的实例, 没有可用实例时新建<br/>
	 * 
	 * @param ctx
	 * @param appId 为 null 时使用默认应用 ID
	 * @return 无法得到应用 ID 时返回 null
	 */
	public static synchronized IDKManager getInstance(Context ctx, String appId) {
		if (appId == null) {
			appId = AppIdResolver.resolve(ctx,
					Settings.Key.IDK_APP_ID.val());
		}
		if (appId == null) {
			return null;
		}
		// The cache holds WeakReferences, so ref.get() is null once the manager has been
		// collected.
		WeakReference ref = (WeakReference) instanceCache.get(appId);
		IDKManager manager;
		if (ref == null) {
			manager = null;
		} else {
			manager = (IDKManager) ref.get();
		}
		// A recycled instance is never handed out again. A fresh one takes its cache slot.
		if (manager == null || !manager.isUsable()) {
			manager = new IDKManager(ctx, appId);
			instanceCache.put(appId, new WeakReference(manager));
		}
		return manager;
	}

	public static int getVersionCode() {
		return 4;
	}

	public static String getVersionDesc() {
		return "Ver:4-0.1.3-20141226";
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * 保存并生效新的上报规则
	 * 
	 * @param policy
	 *            规则策略
	 * @param interval
	 *            上报规则参数
	 * @param netPolicy
	 *            上报网络环境
	 * @return 上报规则保存状态, true或false
	 */
	protected boolean applyReportPolicy(Settings.ReportPolicyType policy,
			Object interval, int netPolicy) {
		PolicyStore reportPolicyStore = PolicyStore.forContext(this.context);

		// 保存参数
		reportPolicyStore.put(policy, interval, netPolicy);
		// 生效此次配置
		return reportPolicyStore.commit(this.context);
	}

	/**
	 * 初始化, 启动上报服务<br/>
	 * 
	 * @param config
	 * @return 已初始化过时返回 false
	 */
	protected boolean initialize(Config config) {
		// Only the first call on an instance initializes it. Calls made after initialization or
		// after recycle return false.
		if (this.state != STATE_INIT) {
			return false;
		}

		// 1. 启动上报服务
		ReportService.startReporting(this.context);

		// 2. 复制配置信息
		this.config.copy(config);

		// The state must be READY before step 6, because startEvent_OpenGame returns null unless
		// the manager is started.
		this.state = STATE_READY;

		// 3. 设备id没有设置时, 重新设置
		boolean isFirstUseApp = false;
		// A missing device ID means a fresh install. A new ID is generated and the device is
		// registered below.
		if (this.config.getDeviceId() == null) {
			this.config.refreshDeviceId(context);
			isFirstUseApp = true;
		}

		// 4. 设备未注册时同样视为第一次使用
		if (!isFirstUseApp && !DeviceInfo.isRegistered(this.context)) {
			isFirstUseApp = true;
		}

		// 5. 第一次使用应用时, 注册设备并上报
		if (isFirstUseApp) {
			DeviceInfo.register(this.context);
			DeviceRegisterReport report = createReportRecord();
			report.commit();
		}

		// 6. 上报打开游戏事件
		startEvent_OpenGame();
		endEvent_OpenGame();
		return true;
	}

	/**
	 * 将事件交给上报模块<br/>
	 * 
	 * @param event
	 *            事件对象
	 * @return 未初始化或已回收时返回 false
	 * @see #isStarted()
	 */
	protected boolean enqueueEvent(ReportBase event) {
		// Reads reporter once so the null check and the call use the same reference, even if
		// release clears the field in between.
		ReportFacade target = this.reporter;
		boolean state = false;
		if (isStarted()) {
			if (target != null) {
				target.logEvent(event.toJsonString());
				state = true;
			}
		}
		return state;
	}

	/**
	 * {@link #initialize(Config)} 是否被调用过, 且没有被 {@link #recycle()} 过
	 * 
	 * @return true 是, false 否
	 */
	protected boolean isStarted() {
		return this.state == STATE_READY;
	}

	/**
	 * 返回内部配置信息
	 * 
	 * @return
	 */
	protected Config getConfig() {
		return this.config;
	}

	/**
	 * 返回配置信息的副本, 修改后调用其 commit 生效<br/>
	 * 
	 * @return Config 副本<br/>
	 */
	public Config config() {
		return this.config.clone();
	}

	/**
	 * 结束一个充值事件
	 * 
	 * @param charge
	 *            充值事件, 如果没有指定, 则使用最后一次的充值事件
	 * @return true|false
	 */
	public boolean endCharge_Task(EventCharge charge) {
		if (!this.isStarted()) {
			return false;
		}

		// 结束最后一次充值事件
		if (charge == null) {
			charge = this.chargeEvent;
		}
		// The tracked charge is cleared only when it is the one being ended. Ending an older
		// charge leaves the newer one tracked.
		if (charge == this.chargeEvent) {
			this.chargeEvent = null;
		}

		boolean state = false;
		if (charge != null) {
			state = charge.recordAndSend();
		}
		return state;
	}

	/**
	 * 结束一个关卡事件
	 * 
	 * @param level
	 *            关卡事件, 如果没有指定, 则使用最后一次的关卡事件
	 * @return true|false
	 */
	public boolean endEvent_Level(EventLevel level) {
		if (!this.isStarted()) {
			return false;
		}
		// 结束最后一次关卡事件
		if (level == null) {
			level = this.levelEvent;
		}
		if (level == this.levelEvent) {
			this.levelEvent = null;
		}
		boolean state = false;
		if (level != null) {
			state = level.recordFinish();
		}
		return state;
	}

	/**
	 * 结束打开游戏事件. 该事件在 {@link #initialize(Config)} 中已自动上报<br/>
	 * 
	 * @return
	 * @see #startEvent_OpenGame()
	 */
	@Deprecated
	public boolean endEvent_OpenGame() {
		EventOpenGame e = this.openGameEvent;
		// Cleared before recording, so a repeated call returns false. Unlike the other end
		// methods, this one does not check isStarted.
		this.openGameEvent = null;
		return e == null ? false : e.recordDuration();
	}

	/**
	 * 结束一个任务事件
	 * 
	 * @param task
	 *            任务事件, 如果不指定, 则使用最后一次的任务事件
	 * @return true|false
	 */
	public boolean endEvent_Task(EventTask task) {
		if (!this.isStarted()) {
			return false;
		}

		// 结束最后一次的任务事件
		if (task == null) {
			task = this.taskEvent;
		}
		if (task == this.taskEvent) {
			this.taskEvent = null;
		}
		boolean state = false;
		if (task != null) {
			state = task.recordFinish();
		}
		return state;
	}

	/**
	 * 账号等级上升
	 * 
	 * @return 未初始化时为 null
	 */
	public EventAccLevUp getEvent_AccLevUp() {
		return isStarted() ? new EventAccLevUp(this) : null;
	}

	/**
	 * 游戏账号登入
	 * 
	 * @return 未初始化时为 null
	 */
	public EventAccountLogin getEvent_AccountLogin() {
		return isStarted() ? new EventAccountLogin(this) : null;
	}

	/**
	 * 游戏用户购买道具
	 * 
	 * @return 未初始化时为 null
	 */
	public EventBuyItem getEvent_BuyItem() {
		return isStarted() ? new EventBuyItem(this) : null;
	}

	/**
	 * 充值事件
	 * 
	 * @return 未初始化时为 null
	 */
	public EventCharge getEvent_Charge() {
		return isStarted() ? new EventCharge(this) : null;
	}

	/**
	 * 游戏消耗货币
	 * 
	 * @return 未初始化时为 null
	 */
	public EventCoinCost getEvent_CoinCost() {
		return isStarted() ? new EventCoinCost(this) : null;
	}

	/**
	 * 游戏获得货币
	 * 
	 * @return 未初始化时为 null
	 */
	public EventCoinGet getEvent_CoinGet() {
		return isStarted() ? new EventCoinGet(this) : null;
	}

	/**
	 * 创建游戏角色
	 * 
	 * @return 未初始化时为 null
	 */
	public EventCreateRole getEvent_CreateRole() {
		return isStarted() ? new EventCreateRole(this) : null;
	}

	/**
	 * 自定义事件
	 * 
	 * @return 未初始化时为 null
	 */
	public EventCustom getEvent_Custom() {
		return isStarted() ? new EventCustom(this) : null;
	}

	/**
	 * 获得道具
	 * 
	 * @return 未初始化时为 null
	 */
	public EventGetItem getEvent_GetItem() {
		return isStarted() ? new EventGetItem(this) : null;
	}

	/**
	 * 账号注册事件
	 * 
	 * @return 未初始化时为 null
	 */
	public EventRegisterAccount getEvent_RegisterAccount() {
		return isStarted() ? new EventRegisterAccount(this) : null;
	}

	/**
	 * 角色删除事件
	 * 
	 * @return 未初始化时为 null
	 */
	public EventRoleBreak getEvent_RoleBreak() {
		return isStarted() ? new EventRoleBreak(this) : null;
	}

	/**
	 * 角色等级上升
	 * 
	 * @return 未初始化时为 null
	 */
	public EventRoleLevUp getEvent_RoleLevUp() {
		return isStarted() ? new EventRoleLevUp(this) : null;
	}

	/**
	 * 角色登入
	 * 
	 * @return 未初始化时为 null
	 */
	public EventRoleLogin getEvent_RoleLogin() {
		return isStarted() ? new EventRoleLogin(this) : null;
	}

	/**
	 * 角色登出
	 * 
	 * @return 未初始化时为 null
	 */
	public EventRoleQuit getEvent_RoleQuit() {
		return isStarted() ? new EventRoleQuit(this) : null;
	}

	/**
	 * 使用道具
	 * 
	 * @return 未初始化时为 null
	 */
	public EventUseItem getEvent_UseItem() {
		return isStarted() ? new EventUseItem(this) : null;
	}

	/**
	 * 获取最后一次充值事件
	 * 
	 * @return EventCharge 对象
	 */
	public EventCharge getLastChargeTask() {
		return chargeEvent;
	}

	/**
	 * 获取最后一次关卡事件
	 * 
	 * @return EventLevel 对象
	 */
	public EventLevel getLastLevel() {
		return levelEvent;
	}

	/**
	 * 获取最后一次任务事件
	 * 
	 * @return EventTask 对象
	 */
	public EventTask getLastTask() {
		return taskEvent;
	}

	/**
	 * 在 Activity#onCreate 中调用
	 */
	public void onCreate() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.onAppStart();
		}
	}

	/**
	 * 在 Activity#onDestroy 中调用
	 */
	public void onDestroy() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.onAppEnd();
		}
	}

	/**
	 * 在 Activity#onStart 中调用
	 */
	public void onStart() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.onStart();
		}
	}

	/**
	 * 在 Activity#onStop 中调用
	 */
	public void onStop() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.onStop();
		}
	}

	/**
	 * 提交缓存中的事件<br/>
	 */
	public void push() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.flushPending();
		}
	}

	/**
	 * 立即上报缓存中的事件<br/>
	 */
	public void pushImmed() {
		ReportFacade target = this.reporter;
		if (target != null) {
			target.uploadPending();
		}
	}

	/**
	 * 回收资源, 只有先调用了 {@link #initialize} 才有效
	 */
	public synchronized void recycle() {
		// Only a started manager is released. Recycling one that is still in STATE_INIT or already
		// recycled does nothing.
		if (this.isStarted()) {
			this.prepareRecycle();
			this.releaseResources();
			this.state = STATE_RECYCLED;
		}
	}

	// 以下方法, 修改了上报策略

	/**
	 * 设置默认的上报策略, 相当于<br/>
	 * setReportPolicy(genReportPolicy(REPORT_POLICY_TYPE_ONTIMER, 1, REPORT_POLICY_NET_ALL))
	 * 
	 * @return true/false, true成功, false失败
	 */
	public boolean setDefaultReportRule() {
		// Timer policy with interval 1 on any network, packed as 0x03000100.
		return setReportPolicy(genReportPolicy(REPORT_POLICY_TYPE_ONTIMER, 1,
				REPORT_POLICY_NET_ALL));
	}

	/**
	 * 利用 genReportPolicy 生成的上报规则设置上报策略<br/>
	 * 
	 * @param policy
	 *            上报规则<br/>
	 * @return true/false, true成功, false失败
	 * @see #genReportPolicy(int, int, int)
	 */
	public boolean setReportPolicy(final int policy) {
		// 获得规则策略
		Settings.ReportPolicyType policyType = null;
		// A type byte other than 1, 2 or 3 leaves policyType null, and that null is passed to
		// applyReportPolicy.
		final int policyTypeCode = ((policy >> 24) & 0xFF);
		if (policyTypeCode == REPORT_POLICY_TYPE_ONSTART) {
			policyType = Settings.ReportPolicyType.ONSTART;
		} else if (policyTypeCode == REPORT_POLICY_TYPE_ONSTOP) {
			policyType = Settings.ReportPolicyType.ONSTOP;
		} else if (policyTypeCode == REPORT_POLICY_TYPE_ONTIMER) {
			policyType = Settings.ReportPolicyType.ONTIMER;
		}
		// 获得规则参数
		final int policyParam = ((policy >> 8) & 0xFFFF);
		// 获得规则参数(支持的网络环境)
		int netPolicy = (policy & 0xF);
		// The net type is read from the low four bits only. For example, 0x03007800 unpacks to
		// ONTIMER, 120 and 0.
		return applyReportPolicy(policyType, policyParam, netPolicy);
	}

	/**
	 * 上报策略为启动时上报<br/>
	 * 
	 * @return true/false, true成功, false失败
	 */
	public boolean setReportPolicyAsOnStart() {
		return setReportPolicy(genReportPolicy(REPORT_POLICY_TYPE_ONSTART, 0,
				REPORT_POLICY_NET_ALL));
	}

	/**
	 * 上报策略为停止时上报<br/>
	 * 
	 * @return true/false, true成功, false失败
	 */
	public boolean setReportPolicyAsOnStop() {
		return setReportPolicy(genReportPolicy(REPORT_POLICY_TYPE_ONSTOP, 0,
				REPORT_POLICY_NET_ALL));
	}

	/**
	 * 上报策略为定时上报<br/>
	 * 
	 * @param interval 上报间隔, 限制在 5 到 120 之间
	 * @return true/false, true成功, false失败
	 */
	public boolean setReportPolicyAsOnTimer(int interval) {
		// The interval is clamped to 5–120. For example, 200 becomes 120 and packs as 0x03007800,
		// while 2 becomes 5.
		if (interval < 5) {
			interval = 5;
		} else if (interval > 120) {
			interval = 120;
		}
		return setReportPolicy(genReportPolicy(REPORT_POLICY_TYPE_ONTIMER,
				interval, REPORT_POLICY_NET_ALL));
	}

	/**
	 * 开始一个充值事件
	 * 
	 * @return EventCharge 对象, 未初始化时为 null
	 */
	public EventCharge startCharge_Task() {
		if (!this.isStarted()) {
			return null;
		}

		// This replaces any pending charge as the one getLastChargeTask and endCharge_Task(null)
		// use.
		this.chargeEvent = new EventCharge(this);

		return this.chargeEvent;
	}

	/**
	 * 开始一个关卡事件<br/>
	 * 
	 * @return EventLevel 对象, 未初始化时为 null
	 */
	public EventLevel startEvent_Level() {
		if (!this.isStarted()) {
			return null;
		}

		this.levelEvent = new EventLevel(this);

		return this.levelEvent;
	}

	/**
	 * 开始打开游戏事件, 已存在时返回现有事件<br/>
	 * 
	 * @return EventOpenGame 对象或null
	 * @see #endEvent_OpenGame()
	 */
	@Deprecated
	public EventOpenGame startEvent_OpenGame() {
		if (!this.isStarted()) {
			return null;
		}
		// An open event is returned as is, so repeated starts do not reset it until
		// endEvent_OpenGame clears the field.
		if (this.openGameEvent == null) {
			this.openGameEvent = new EventOpenGame(this);
		}
		return this.openGameEvent;
	}

	/**
	 * 开始一个任务事件<br/>
	 * 
	 * @return EventTask 对象, 未初始化时为 null
	 */
	public EventTask startEvent_Task() {
		if (!this.isStarted()) {
			return null;
		}

		this.taskEvent = new EventTask(this);

		return this.taskEvent;
	}

}
