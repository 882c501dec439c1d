/*
 * Reports game analytics events through an IDKManager while remembering the latest account, role,
 * server and coin type, so each event can be filled in without repeating them. Most events have
 * two overloads. The longer one writes its identity arguments into the public fields through the
 * setters and then calls the shorter one. The shorter one copies those fields into a builder from
 * the manager and commits it. Charge, level and task events are split into a start method, which
 * returns a builder held in the manager's last-event slot, and an end method, which completes it
 * and falls back to that slot when given null. The manager must be started before any event call,
 * because its event factories return null otherwise.
 */
package com.jalmetix.sdk;

import android.content.Context;

import java.util.Map;

/**
 * 对 IDKManager 的事件方法封装<br/>
 * 构造时可指定如下信息:<br/>
 *     +应用 ID<br/>
 *     +渠道号<br/>
 *     +游戏版本号<br/>
 *     +游戏名称<br/>
 */
public class IDKHelper
{
	/**
	 * Comes from IDKManager.getInstance, which caches one manager per app ID. Helpers built for
	 * the same app ID therefore get the same manager while it stays referenced and unrecycled, and
	 * so share its last charge, level and task slots.
	 */
	private IDKManager idkManager;
	/* 简化版的事件方法使用最后一次保存的账号/角色信息 */
	public String accountName;			 // 账号名称
	public String accountType;			 // 账号类型
	public String accountLevel;			 // 账号等级
	public String accountGender;		 // 账号性别
	public String accountAge;			 // 账号年龄
	public String roleName;				 // 角色名称

	/**
	 * accountId is attached to every event built here except the open-game ones. Nothing resets
	 * these fields, so a value stays until a setter or a long overload replaces it.
	 */
	public String accountId;			// 游戏账号ID
	public String roleId;				// 角色ID
	public String roleLevel; 			// 角色等级
	public String server;				// 游戏服务器
	public String coinType; 			// 货币类型
	
	/** 使用默认应用 ID 和默认配置<br/>
	 * 
	 * @param context
	 */
	public IDKHelper(Context context) {
		// The null app ID and channel fall through to the five-argument constructor, where the
		// manager resolves the app ID and the null channel leaves the stored channel unchanged.
		this(context, null, null);
	}
	
	/** 指定应用 ID 和渠道<br/>
	 * 
	 * @param context
	 * @param appId			应用 ID, 为 null 时使用默认值<br/>
	 * @param channel		渠道<br/>
	 */
	public IDKHelper(Context context, String appId, String channel) {
		this(context, appId, channel, null, null);
	}
	
	/** 指定应用 ID, 渠道, 游戏版本号和游戏名称<br/>
	 * 
	 * @param context
	 * @param appId 		应用 ID, 为 null 时使用默认值<br/>
	 * @param channel		渠道<br/>
	 * @param gameVersion	游戏版本号<br/>
	 * @param gameName		游戏名称<br/>
	 */
	public IDKHelper(Context context, String appId, String channel, String gameVersion, String gameName) {
		// Reuses the cached manager for this app ID or creates one; a null appId is resolved by
		// the manager from a setting key.
		IDKManager manager = IDKManager.getInstance(context, appId);
		// config() returns a clone, so the setters below change only this copy until commit()
		// runs.
		Config config = manager.config();
		// Each override is applied only when non-null, so null keeps whatever the manager's config
		// already holds.
		if(gameVersion != null) {
			config.setGame_version(gameVersion);
		}
		if(gameName != null) {
			config.setGame_name(gameName);
		}
		if(channel != null) {
			config.setChannel(channel);
		}
		// Commit makes the edited copy take effect; without it the version, name and channel
		// changes are lost.
		config.commit();
		idkManager = manager;
	}
	
	public String getAccountAge() {
		return accountAge;
	}
	
	public String getAccountGender() {
		return accountGender;
	}
	
	public String getAccountId() {
		return accountId;
	}
	
	public String getAccountLevel() {
		return accountLevel;
	}
	
	public String getAccountName() {
		return accountName;
	}
	
	public String getAccountType() {
		return accountType;
	}
	
	public String getCoinType() {
		return coinType;
	}

	public IDKManager getIdkManager() {
		return idkManager;
	}
	
	public String getRoleId() {
		return roleId;
	}
	
	public String getRoleLevel() {
		return roleLevel;
	}
	
	public String getRoleName() {
		return roleName;
	}
	
	public String getServer() {
		return server;
	}
	
	/** 账号等级上升
	 */
	public void onAccLevUp(String accLevUpNumBefore, String accLevUpNumAfter) {
		// Only account_id is taken from the cached fields; no server is attached, unlike the role
		// events.
		idkManager.getEvent_AccLevUp()
			.setAccount_id(accountId)
			.setAcc_lev_up_num_before(accLevUpNumBefore)
			.setAcc_lev_up_num_after(accLevUpNumAfter)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 账号等级上升
	 */
	public void onAccLevUp(String accountId, String accLevUpNumBefore, String accLevUpNumAfter) {
		// Overwrites the cached accountId, so it also becomes the account for every later
		// short-form event.
		setAccountId(accountId);
		onAccLevUp(accLevUpNumBefore, accLevUpNumAfter);
	}
	
	/** 账号登录
	 */
	public void onAccountLogin(String accountId, String accountName, 
			String accountType, String accountLevel, 
			String accountSvr, String coinType, String coinNum) {
		// Login replaces the cached account identity, server and coin type together; coinNum is
		// not cached and goes only into this event.
		setAccountId(accountId);
		setAccountName(accountName);
		setAccountType(accountType);
		setAccountLevel(accountLevel);
		setServer(accountSvr);
		setCoinType(coinType);
		
		idkManager.getEvent_AccountLogin()
			.setAccount_id(accountId)
			.setAccount_name(accountName)
			.setAccount_type(accountType)
			.setAccount_level(accountLevel)
			.setAccount_server(accountSvr)
			.setCoin_type(coinType)
			.setCoin_num(coinNum)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 游戏用户购买道具
	 */
	public void onBuyItem(String itemId, String itemType,
			String buyItemNum, String itemCost) {
		// Example: after onAccountLogin("a1", ..., "s2", "gold", ...) and onRoleLogin("r7", ...),
		// onBuyItem("i9", "gem", "2", "100") sends account a1, role r7, server s2 and coin type
		// gold, plus item i9, quantity 2 and cost 100.
		idkManager.getEvent_BuyItem()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setItem_id(itemId)
			.setItem_type(itemType)
			.setItem_num(buyItemNum)
			.setVitural_currency(itemCost)
			.setCoin_type(coinType)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 游戏用户购买道具
	 */
	public void onBuyItem(String accountId, String roleId, 
			String itemId, String itemType, 
			String server, String buyItemNum, 
			String itemCost, String coinType) {
		// Stores coinType and server even though the short form takes neither, because it reads
		// both from the fields.
		setAccountId(accountId);
		setRoleId(roleId);
		setCoinType(coinType);
		setServer(server);
		onBuyItem(itemId, itemType, buyItemNum, itemCost);
	}
	
	/** 充值, 立即上报充值事件<br/>
	 * 已废弃, 请使用 onCharge_Start/onCharge_Success
	 */
	@Deprecated
	public void onCharge (String orderId, String orderedNum,
			String chargeCost, String chargeWay,
			String chargeRes, String afterCharageCoins) {
		// Builds a fresh charge event and sends it at once through recordAndSend. It never enters
		// the manager's last-charge slot, so onCharge_Success cannot complete it.
		idkManager.getEvent_Charge()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_level(roleLevel)
			.setRole_server(server)
			.setOrder_id(orderId)
			.setOrdered_num(orderedNum)
			.setCurrency_amount(chargeCost)
			.setPay_type(chargeWay)
			.setPay_res(chargeRes)
			.setAfter_order_num(afterCharageCoins)
			.setCoin_type(coinType)
			.setReserve1(null)
			.setReserve2(null)
			.recordAndSend();
	}
	
	/** 充值, 立即上报充值事件<br/>
	 * 已废弃, 请使用 onCharge_Start/onCharge_Success
	 */
	@Deprecated
	public void onCharge (String accountId, String roleId, String roleLev,
			String orderId, String svr, String orderedNum,
			String chargeCost, String chargeWay, 
			String chargeRes, String afterCharageCoins,
			String coinType) {
		// Here pay_res is supplied by the caller, whereas onCharge_Success always sets the success
		// value.
		setAccountId(accountId);
		setRoleId(roleId);
		setRoleLevel(roleLev);
		setCoinType(coinType);
		setServer(svr);
		onCharge(orderId, orderedNum,
				chargeCost, chargeWay, 
				chargeRes, afterCharageCoins);
	}
	
	/** 开始充值, 其他信息可直接设置到返回的 EventCharge 对象中<br/>
	 * 
	 * 记得在充值成功后调用 onCharge_Success <br/>
	 * @see	EventCharge#setPay_res(String)
	 */
	public EventCharge onCharge_Start(String orderedNum, String chargeCost, String chargeWay, String orderId, String afterCharageCoins) {
		// startCharge_Task stores the new event as the manager's last charge, replacing any
		// earlier one still open. That earlier charge can then be completed only by passing its
		// own object to onCharge_Success.
		EventCharge ec = idkManager.startCharge_Task();
		ec.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_level(roleLevel)
			.setRole_server(server)
			.setOrder_id(orderId)
			.setOrdered_num(orderedNum)
			.setCurrency_amount(chargeCost)
			.setPay_type(chargeWay)
			.setCoin_type(coinType)
			.setAfter_order_num(afterCharageCoins);
		// pay_res is left unset and nothing is sent yet; the caller may add fields before
		// onCharge_Success reports it.
		return ec;
	}
	
	public EventCharge onCharge_Start(String accountId, String roleId, String roleLev,
			String orderId, String svr, String coinType,
			String orderedNum, String chargeCost, String chargeWay, String afterCharageCoins) {
		// The argument order differs from the short overload. Here orderId comes after the role
		// fields, followed by svr and coinType; the short form takes orderedNum, chargeCost,
		// chargeWay, orderId, afterCharageCoins. Since all are Strings, a swapped argument still
		// compiles.
		setAccountId(accountId);
		setRoleId(roleId);
		setRoleLevel(roleLev);
		setCoinType(coinType);
		setServer(svr);
		return onCharge_Start(orderedNum, chargeCost, chargeWay, orderId, afterCharageCoins);
	}
	
	/** 完成充值<br/>
	 * 设置最后一次充值事件的 pay_res 为成功并结束事件<br/>
	 * 
	 * @see IDKManager#endCharge_Task(EventCharge)
	 */
	public void onCharge_Success() {
		// Null selects the manager's last started charge.
		onCharge_Success(null);
	}
	
	/** 完成充值<br/>
	 * 设置 EventCharge 的 pay_res 为成功并结束事件, 为 null 时使用最后一次充值事件<br/>
	 * 
	 * @see IDKManager#endCharge_Task(EventCharge)
	 */
	public void onCharge_Success(EventCharge evnet) {
		// If no charge was started, or the last one was already ended, both the argument and the
		// slot are null and nothing happens.
		if(evnet == null) {
			evnet = idkManager.getLastChargeTask();
		}
		if(evnet != null) {
			evnet.setPay_res(ENUMVALE.RESULT.SUCCESS)
				.setReserve1(null)
				.setReserve2(null);
			// endCharge_Task clears the last-charge slot when it holds this event, then sends it
			// with recordAndSend. A second no-argument call therefore finds nothing.
			idkManager.endCharge_Task(evnet);
		}
	}
	
	/** 游戏消耗货币上报
	 */
	public void onCoinCost(String coinCostNum, 
			String afterCostCoinNum,
			String coinCostReason) {
		// Role, server and coin type come from the cached fields, so a coin type set by an earlier
		// login or purchase carries over here.
		idkManager.getEvent_CoinCost()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setCoin_type(coinType)
			.setCoin_cost_num(coinCostNum)
			.setAfter_cost_coin_num(afterCostCoinNum)
			.setCoin_cost_reason(coinCostReason)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 游戏消耗货币上报
	 */
	public void onCoinCost(String accountId, String roleId,
			String CoinType, String coinCostNum, 
			String svr, String afterCostCoinNum,
			String coinCostReason) {
		setAccountId(accountId);
		setRoleId(roleId);
		setCoinType(CoinType);
		setServer(svr);
		onCoinCost(coinCostNum, afterCostCoinNum, coinCostReason);
	}
	
	/** 游戏获得货币上报
	 */
	public void onCoinGet(String coinGetNum,
			String afterGetItemNum,
			String coinGetReason) {
		idkManager.getEvent_CoinGet()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setCoin_type(coinType)
			.setRole_server(server)
			.setCoin_get_num(coinGetNum)
			.setAfter_get_item_num(afterGetItemNum)
			.setCoin_get_reason(coinGetReason)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 游戏获得货币上报
	 */
	public void onCoinGet(String accountId, String roleId,
			String CoinType, String coinGetNum,
			String svr, 
			String afterGetItemNum,
			String coinGetReason) {
		setAccountId(accountId);
		setRoleId(roleId);
		setCoinType(CoinType);
		setServer(svr);
		onCoinGet(coinGetNum, afterGetItemNum, coinGetReason);
	}
	
	/** 创建角色
	 */
	public void onCreateRole(String roleId, String roleName, String roleLv) {
		// The role fields are cached before the event is built, so this role is attached to later
		// item, coin, level and task events.
		setRoleId(roleId);
		setRoleName(roleName);
		setRoleLevel(roleLv);
		idkManager.getEvent_CreateRole()
			.setRole_id(roleId)
			.setAccount_id(accountId)
			.setRole_name(roleName)
			.setRole_level(roleLv)
			.setRole_server(server)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}

	/** 创建角色
	 */
	public void onCreateRole (String accountId,
			String svr, String roleId, 
			String roleName, String roleLv) {
		// Server and account are stored first because the three-argument form reads them from the
		// fields rather than taking them.
		setServer(svr);
		setAccountId(accountId);
		onCreateRole(roleId, roleName, roleLv);
	}
	
	/** 创建自定义事件
	 * @param accountId 游戏账号ID
	 * @param roleId    角色ID
	 * @param server    游戏服务器	
	 * @param eventId	事件ID	<br/>
	 * @param eventInfo	事件信息(键值对)<br/>
	 */
	public void onCustomEvent (String accountId, String roleId, String server, 
			String eventId, Map eventInfo) {
		// Caches account, role and server but not coinType, which custom events do not carry.
		setAccountId(accountId);
		setRoleId(roleId);
		setServer(server);
		onCustomEvent(eventId, eventInfo);
	}
	
	/** 创建自定义事件
	 * 
	 * @param eventId	事件ID	<br/>
	 * @param eventInfo	事件信息(键值对)<br/>
	 */
	public void onCustomEvent (String eventId, Map eventInfo) {
		// Unlike the other builders here, the reserve fields are not set to null before commit.
		idkManager.getEvent_Custom()
		.setAccount_id(accountId)
		.setRole_id(roleId)
		.setRole_server(server)
		.setEvent_id(eventId)
		.setEvent_info(eventInfo)
		.commit();
	}
	
	/** 获得道具
	 */
	public void onGetItem(String itemId, String itemType,
			String getItemNum,
			String getItemReason) {
		idkManager.getEvent_GetItem()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setItem_id(itemId)
			.setItem_type(itemType)
			.setGet_item_num(getItemNum)
			.setGet_item_reason(getItemReason)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 获得道具
	 */
	public void onGetItem(String accountId, String roleId,
			String itemId, String itemType,
			String svr, String getItemNum,
			String getItemReason) {
		setAccountId(accountId);
		setRoleId(roleId);
		setServer(svr);
		onGetItem(itemId, itemType, getItemNum, getItemReason);
	}
	
	/** 关卡结束<br/>
	 * 设置 EventLevel 的 level_res 和 faile_reason 并结束事件, 为 null 时使用最后一次关卡事件<br/>
	 * 
	 * @see #onLevel_Start(String, String, String, String, String)
	 * @see #onLevel_Start(String, String)
	 * @see IDKManager#endEvent_Level(EventLevel)
	 */
	public void onLevel_End(EventLevel e, String level_res, String faile_reason) {
		// Null selects the manager's last started level; with none open, the call does nothing.
		if(e == null) {
			e = idkManager.getLastLevel();
		}
		
		if(e != null) {
			e.setLevel_res(level_res)
				.setFaile_reason(faile_reason)
				.setReserve1(null)
				.setReserve2(null);
			// endEvent_Level clears the last-level slot when it holds e and then calls
			// recordFinish on it.
			idkManager.endEvent_Level(e);
		}
	}
	
	/** 关卡结束<br/>
	 * 设置最后一次关卡事件的 level_res 和 faile_reason 并结束事件<br/>
	 * 
	 * @see #onLevel_Start(String, String, String, String, String)
	 * @see #onLevel_Start(String, String)
	 * @see IDKManager#endEvent_Level(EventLevel)
	 */
	public void onLevel_End(String level_res, String faile_reason) {
		onLevel_End(null, level_res, faile_reason);
	}
	
	/** 关卡开始<br/>
	 * 开始一个关卡事件, 其他信息可直接设置到返回的 EventLevel 对象中<br/>
	 * 
	 * @param level_type 关卡类型<br/>
	 * @param level_seq  关卡序号<br/>
	 * 
	 * @note 完成后需要调用 onLevel_End 结束事件<br/>
	 * 
	 * @return EventLevel 对象<br/>
	 */
	public EventLevel onLevel_Start(String level_type, String level_seq) {
		// Starting a level replaces the manager's last-level slot. A level still open from before
		// can then be ended only by passing its own EventLevel.
		EventLevel e = idkManager.startEvent_Level();
		e.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setLevel_type(level_type)
			.setLevel_seq(level_seq);
		return e;
	}
	
	/** 关卡开始<br/>
	 * 保存账号/角色/服务器信息后开始一个关卡事件<br/>
	 * 
	 * @param account_id 游戏账号ID<br/>
	 * @param server     游戏服务器<br/>
	 * @param role_id    角色ID<br/>
	 * @param level_type 关卡类型<br/>
	 * @param level_seq  关卡序号<br/>
	 * 
	 * @note 完成后需要调用 onLevel_End 结束事件<br/>
	 * 
	 * @return EventLevel 对象<br/>
	 */
	public EventLevel onLevel_Start (String account_id, String server, String role_id, 
			String level_type, String level_seq ) {
		// Here server comes before role_id, while most other long overloads put roleId second.
		setAccountId(account_id);
		setRoleId(role_id);
		setServer(server);
		return onLevel_Start(level_type, level_seq);
	}
	
	/** 结束打开游戏事件<br/>
	 * 
	 * @see IDKManager#endEvent_OpenGame()
	 * @see #onOpenGame_Start()
	 */
	@Deprecated
	public void onOpenGame_End() {
		// Ends whatever open-game event the manager holds. initialize already started and ended
		// one, so without a new onOpenGame_Start this records nothing.
		idkManager.endEvent_OpenGame();
	}
	
	/** 开始打开游戏事件(初始化时已自动上报此事件)<br/>
	 * @see IDKManager#startEvent_OpenGame()
	 * @see #onOpenGame_End()
	 */
	@Deprecated
	public void onOpenGame_Start() {
		// startEvent_OpenGame returns the open event if there is one, so repeated starts keep the
		// first event object.
		idkManager.startEvent_OpenGame()
			.setReserve1(null)
			.setReserve2(null);
	}
	
	/** 账号注册
	 */
	public void onRegisterAccount(
			String accountId, String accountName, 
			String accountType, String accountLevel,
			String accountGender, String accountAge, 
			String accountSvr) {
		// Registration also caches gender and age, which only this event sends.
		setAccountId(accountId);
		setAccountName(accountName);
		setAccountType(accountType);
		setAccountLevel(accountLevel);
		setAccountGender(accountGender);
		setAccountAge(accountAge);
		setServer(accountSvr);

		idkManager.getEvent_RegisterAccount()
			.setAccount_id(accountId)
			.setAccount_name(accountName)
			.setAccount_type(accountType)
			.setAccount_level(accountLevel)
			.setAccount_gender(accountGender)
			.setAccount_age(accountAge)
			.setAccount_server(accountSvr)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 角色删除
	 */
	public void onRoleBreak() {
		// Sends only the account and role IDs; the cached role name and level are not cleared.
		idkManager.getEvent_RoleBreak()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.commit();
	}
	
	/** 角色删除
	 */
	public void onRoleBreak(String accountId, String roleId) {
		setAccountId(accountId);
		setRoleId(roleId);
		onRoleBreak();
	}
	
	/** 角色升级
	 */
	public void onRoleLevUp(String roleLevUpNumBefore, String roleLevUpNumAfter) {
		// The before and after levels are not cached, and roleLevel keeps its old value. Later
		// charge events therefore send the previous level unless setRoleLevel is called.
		idkManager.getEvent_RoleLevUp()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_lev_up_num_before(roleLevUpNumBefore)
			.setRole_lev_up_num_after(roleLevUpNumAfter)
			.setRole_server(server)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 角色升级
	 */
	public void onRoleLevUp(String accountId, String roleId,
			String roleLevUpNumBefore,
			String svr, String roleLevUpNumAfter) {
		setAccountId(accountId);
		setRoleId(roleId);
		setServer(svr);
		onRoleLevUp(roleLevUpNumBefore, roleLevUpNumAfter);
	}
	
	/** 角色登录
	 */
	public void onRoleLogin(String roleId, String roleName, String roleLv, String coinNum) {
		// The coin type comes from the cache, so call the long form or setCoinType first if this
		// role's currency differs from the login's.
		setRoleId(roleId);
		setRoleName(roleName);
		setRoleLevel(roleLv);
		idkManager.getEvent_RoleLogin()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_level(roleLv)
			.setRole_server(server)
			.setCoin_type(coinType)
			.setCoin_num(coinNum)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 角色登录
	 */
	public void onRoleLogin(String accountId, 
			String roleId, String roleName,
			String roleLv, String srvName, 
			String coinType, String coinNum) {
		// Account, server and coin type are cached here because the four-argument form reads them
		// instead of taking them.
		setAccountId(accountId);
		setServer(srvName);
		setCoinType(coinType);
		onRoleLogin(roleId, roleName, roleLv, coinNum);
	}
	
	/** 角色登出
	 */
	public void onRoleQuit() {
		idkManager.getEvent_RoleQuit()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.commit();
	}
	
	/** 角色登出
	 */
	public void onRoleQuit(String accountId, String roleId) {
		setAccountId(accountId);
		setRoleId(roleId);
		onRoleQuit();
	}
	
	/** 任务结束, 为 null 时使用最后一次任务事件
	 * 
	 * @see #onTask_Start(String, String)
	 * @see #onTask_Start(String, String, String, String, String)
	 */
	public void onTask_End(EventTask e, String task_res, String task_faile_reason) {
		// Null picks the manager's last task; with none open, nothing happens.
		if(e == null) {
			e = idkManager.getLastTask();
		}

		if(e != null) {
			e.setTask_res(task_res)
				.setTask_faile_reason(task_faile_reason)
				.setReserve1(null)
				.setReserve2(null);
			// endEvent_Task clears the last-task slot when it holds e and then calls recordFinish
			// on it.
			idkManager.endEvent_Task(e);
		}
	}
	
	/** 任务结束
	 * 
	 * @see #onTask_Start(String, String)
	 * @see #onTask_Start(String, String, String, String, String)
	 */
	public void onTask_End(String task_res, String task_faile_reason) {
		onTask_End(null, task_res, task_faile_reason);
	}
	
	/** 任务开始<br/>
	 * 开始一个任务事件, 其他信息可直接设置到返回的 EventTask 对象中<br/>
	 * @param task_id
	 * @param task_type
	 * 
	 * @return EventTask 对象<br/>
	 */
	public EventTask onTask_Start(String task_id, String task_type) {
		// startEvent_Task replaces the last-task slot, so only the newest task can be ended with
		// the two-argument onTask_End.
		EventTask e = idkManager.startEvent_Task();
		e.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setTask_id(task_id)
			.setTask_type(task_type);
		return e;
	}

	/**
	 * Same order as the level start: account, server, role, then task ID and type.
	 */
	public EventTask onTask_Start (String account_id, String server, String role_id, 
			String task_id, String task_type) {
		setAccountId(account_id);
		setRoleId(role_id);
		setServer(server);
		return onTask_Start(task_id, task_type);
	}

	/** 使用道具
	 */
	public void onUseItem(String itemId, String itemType,
			String useItemNum,
			String useItemReason) {
		idkManager.getEvent_UseItem()
			.setAccount_id(accountId)
			.setRole_id(roleId)
			.setRole_server(server)
			.setItem_id(itemId)
			.setItem_type(itemType)
			.setUse_item_num(useItemNum)
			.setUse_item_reason(useItemReason)
			.setReserve1(null)
			.setReserve2(null)
			.commit();
	}
	
	/** 使用道具
	 */
	public void onUseItem(String accountId, String roleId,
			String itemId, String itemType,
			String svr, String useItemNum,
			String useItemReason) {
		setAccountId(accountId);
		setRoleId(roleId);
		setServer(svr);
		onUseItem(itemId, itemType, useItemNum, useItemReason);
	}
	
	public void setAccountAge(String accountAge) {
		this.accountAge = accountAge;
	}
	
	public void setAccountGender(String accountGender) {
		this.accountGender = accountGender;
	}
	
	/**
	 * Setters only update the cached value; passing null removes it from every later short-form
	 * event.
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountLevel(String accountLevel) {
		this.accountLevel = accountLevel;
	}
	
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public void setCoinType(String coinType) {
		this.coinType = coinType;
	}
	
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public void setServer(String server) {
		this.server = server;
	}
}
