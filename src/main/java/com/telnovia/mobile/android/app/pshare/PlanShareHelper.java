/*
 * Static helpers for plan sharing. The two upload methods read the current user, look up any
 * existing share record for the plan in the local database, and wrap the loaded plan model with
 * that record. They send it through the remote plan share service and store a new share record
 * locally only after the server confirms. The remaining methods are list utilities: building a
 * receive prompt, matching users by fid or nickname, and finding plan days, schedules, rpv sets
 * and exercise ids by their ids.
 */
package com.telnovia.mobile.android.app.pshare;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.pshare.service.IPlanShareService;
import com.telnovia.as.pshare.service.PlanShareServiceFactory;
import com.telnovia.as.pshare.vo.PlanModel;
import com.telnovia.as.pshare.vo.PlanTotalModel;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.as.pshare.vo.TFitPDay;
import com.telnovia.as.pshare.vo.TFitPRef;
import com.telnovia.as.pshare.vo.TFitPRpv;
import com.telnovia.as.pshare.vo.TFitShareRef;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.pshare.vo.TPlanSchedue;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PlanShareHelper {

	public static Boolean shareWeiboPlan(TFitnessPlan plan)
	{
		// The database opened here is closed in the finally block on every path, including the
		// early returns and exceptions.
		SQLiteDatabase db = DbUtils.openDatabase();
		try{
			IPlanShareService service = PlanShareServiceFactory.createService(PlanShareHelper.class.getClassLoader());
			User user = AppConfig.getInstance().getUser();
			
			PlanTotalModel model = null;
			String planFid = plan.getFguid();
			TFitShareRef ref = PlanStore.queryShareRef(db, user.getFid(), planFid);
			// An existing share record means the plan was shared before, so the insert after a
			// successful upload is skipped and no second record is written.
			boolean bUpdate = (ref != null);
			
			// Plan content is loaded by the numeric fid, while the share record is keyed by the
			// fguid. Without content there is nothing to upload, and the method returns false.
			PlanModel rootModel = PlanStore.loadPlanModel(plan.getFid());
			if(ref == null)
				ref = new TFitShareRef(planFid, user.getFid(),user.getFid() ,user.getFname(), 1);
			if(rootModel != null)
			{
				model = new PlanTotalModel();
				model.setModel(rootModel);
				model.setRef(ref);
			}
			
			if(model == null)
				return false;
			
			// Failure comes in two forms: a result that is not OK, or an OK result whose returned
			// value is false. Both print the error message and return false without touching the
			// local share record.
			IResult<Boolean> result = service.uploadWeiboPlanContent(model, null, new Date());
			if(!result.isOK())
			{
				System.out.println(result.getErrorMsg());
				return false;
			}
			if(!result.getReturn().booleanValue())
			{
				System.out.println(result.getErrorMsg());
				return false;
			}
			
			
			
			if(!bUpdate)
				PlanStore.insertShareRef(db, user.getFid(), ref);
			
			return true;
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally{
			DbUtils.closeDatabase(db);
		}
		return false;
	}
	
	/**
	 * Returns null rather than false when the given task is cancelled, so callers can tell
	 * cancellation from failure. Cancellation is checked before any work and again just before the
	 * upload.
	 */
	public static Boolean shareTelnoviaPlan(TFitnessPlan plan,String comment, List<String> receivers, AsyncTask task)
	{
		SQLiteDatabase db = DbUtils.openDatabase();
		try{
			if(task.isCancelled())
				return null;
			
			IPlanShareService service = PlanShareServiceFactory.createService(PlanShareHelper.class.getClassLoader());
			User user = AppConfig.getInstance().getUser();
			
			PlanTotalModel model = null;
			String planFid = plan.getFguid();
			TFitShareRef ref = PlanStore.queryShareRef(db, user.getFid(), planFid);
			boolean bUpdate = (ref != null);
			
			PlanModel rootModel = PlanStore.loadPlanModel(plan.getFid());
			if(ref == null)
				ref = new TFitShareRef(planFid, user.getFid(),user.getFid() ,user.getFname(), 1);
			if(rootModel != null)
			{
				model = new PlanTotalModel();
				model.setModel(rootModel);
				model.setRef(ref);
			}
			
			if(model == null)
				return false;
			
			if(task.isCancelled())
				return null;
			
			IResult<Boolean> result = service.uploadTelnoviaPlanContent(model, comment, receivers, new Date());
			if(!result.isOK())
			{
				System.out.println(result.getErrorMsg());
				return false;
			}
			if(!result.getReturn().booleanValue())
			{
				System.out.println(result.getErrorMsg());
				return false;
			}
			
			if(!bUpdate)
				PlanStore.insertShareRef(db, user.getFid(), ref);

			return true;
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally{
			DbUtils.closeDatabase(db);
		}
		return false;
	}
	
	/**
	 * One item fills singleMsg with the sender and plan name. Any other count, zero included,
	 * either lists every item or fills multiMsg with the count. With details on, two items give a
	 * count header, then "  1: …" and "  2: …" on separate lines.
	 */
	public static String buildReceiveMessage(List<ReceiveModel> list, String singleMsg, String multiMsg, boolean isShowDetails)
	{
		StringBuffer sb = new StringBuffer();
		if(list.size() == 1)
		{
			ReceiveModel item = list.get(0);
			sb.append(String.format(singleMsg, item.getSenderName(), item.getPlanName()));
		}
		else if(isShowDetails)
		{
			sb.append("您有 " + list.size() + " 个锻炼计划需要接收，是否接收？\r\n");
			for(int i = 0; i < list.size(); i ++)
			{
				ReceiveModel item = list.get(i);
				if(i > 0)
					sb.append("\r\n");
				sb.append("  " + (i + 1) + ": " + item.getSenderName() + " 发来的【" + item.getPlanName() + "】");
			}
		}
		else
		{
			sb.append(String.format(multiMsg, list.size()));
		}
		return sb.toString();
	}
	
	/**
	* 有用户联系人的列表中是否包含有userId的User联系人
	*/
	public static boolean containsUser(List<UserLite> users, UserLite user)
	{
		// Matches by fid, so a different instance with the same fid counts as contained. A null or
		// empty list gives false.
		if (users == null || users.size() == 0)
			return false;
		for (UserLite tmp : users)
			if (tmp.getFid().equals(user.getFid()))
				return true;
		return false;
	}

	public static boolean containsUserByAccount(List<UserLite> users, String account)
	{
		// Compares the account against each nickname exactly. A null or empty account returns
		// false without scanning.
		if (account == null || account.length() == 0)
			return false;
		for (UserLite tmp : users)
			if (tmp.getNickname().equals(account))
				return true;
		return false;
	}
	
	public static  List<String> toUserFids(List<UserLite> users)
	{
		List<String> rets = new ArrayList<String>();
		for(UserLite u : users)
			rets.add(u.getFid());
		return rets;
	}
	
	public static String joinUserNames(List<UserLite> users)
	{
		// Each name is followed by ", " and the last separator is trimmed off, so names A and B
		// give "A, B". An empty list returns "".
		StringBuffer sb = new StringBuffer();
		for(UserLite u : users)
		{
			sb.append(u.getName());
			sb.append(", ");
		}
		if(sb.length() > 2)
			return sb.substring(0, sb.length() - 2);
		return "";
	}
	
	public static TFitPDay findDayByFid(Integer planDayFid , List<TFitPDay> days)
	{
		// Objects.equals lets a null planDayFid match a day whose fid is null. The first match
		// wins.
		if(days == null || days.size() <= 0)
			return null;
		for(TFitPDay day : days)
			if(java.util.Objects.equals(day.getFid(), planDayFid))
				return day;
		return null;
	}
	
	/***
	* 查找任务正好在dayId中的任务
	***/
	public static TPlanSchedue findScheduleByDayId(Integer dayId, List<TPlanSchedue> items)
	{
		// Returns the first schedule whose composite id holds this day id, or null when none does.
		if(items == null || items.size() == 0)
			return null;
		for(TPlanSchedue item : items)
			if(java.util.Objects.equals(item.getId().getFdayId(), dayId))
				return item;
		return null;
	}
	
	/***
	* 查找Fid相同的rpv，并按组序排序
	***/
	public static List<TFitPRpv> getSortedRpvsByFid(Integer itemFid, List<TFitPRpv> items)
	{
		// Always returns a list, empty for null or empty input. Entries match on the fid inside
		// the composite id.
		List<TFitPRpv> ret = new ArrayList<TFitPRpv>();
		if(items == null || items.size() == 0)
			return ret;
		for(TFitPRpv item : items)
			if(java.util.Objects.equals(item.getId().getFid(), itemFid))
				ret.add(item);
		// Sorted ascending by set order. Collections.sort is stable, so entries with equal orders
		// keep their input order.
		Collections.sort(ret, new SetOrderComparator());
		return ret;
	}
	
	/**
	 *  通过计划的Fid 得到计划中包含的练动作的Fid
	 * */
	public static Integer findFexerIdByFid(Integer fid, List<TFitPRef> items)
	{
		// Returns the exercise id of the first ref with this fid, or null. The list is iterated
		// without a null check.
		for(TFitPRef item : items)
			if(java.util.Objects.equals(item.getId().getFid(), fid))
				return item.getFexerId();
		return null;
	}
	
	
	/***
	* 查找diffprvs中比srcprvs多出来的第一个Fid
	***/
	public  static Integer findDiffFid(int PlanId, Map<Integer, List<Integer>> srcprvs, Map<Integer, List<Integer>> diffprvs) {
		// When srcprvs has the plan, returns the first id in diffprvs's list that is missing from
		// srcprvs's list. For example, src [1,2] and diff [2,3,4] give 3. When only diffprvs has
		// the plan, returns its first id; otherwise null.
		if (srcprvs.containsKey(PlanId)) {
			List<Integer> sitem = srcprvs.get(PlanId);
			List<Integer> ditem = diffprvs.get(PlanId);
			List<Integer> result = new ArrayList<Integer>();
			for (Integer tmp : ditem) 
				if (!sitem.contains(tmp))
					result.add(tmp);
			
			if (result.size() == 0)
				return null;
			else
				return result.get(0);
		} else if (diffprvs.containsKey(PlanId))
			return diffprvs.get(PlanId).get(0);
		return null;
	}
	
}
