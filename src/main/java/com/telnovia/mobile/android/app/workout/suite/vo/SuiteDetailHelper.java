/*
 * Extracts integer id lists from suite filter values and builds Tag items. groupIdsByType reads
 * the PLACE, GOAL and INTENSITY conditions through parseIdList. It keys each non-empty list by its
 * condition id, so absent or empty conditions are simply missing from the returned SparseArray.
 */
package com.telnovia.mobile.android.app.workout.suite.vo;

import android.util.SparseArray;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class SuiteDetailHelper
{
  public static SparseArray<List<Integer>> groupIdsByType(List<SuiteFilterValue> filterValues)
  {
	  SparseArray<List<Integer>> idGroups = new SparseArray<List<Integer>>();

	  List<Integer> placeIds = parseIdList(ConditionFormatter.PLACE, filterValues);
	  
	  putIfNotEmpty(idGroups, ConditionFormatter.PLACE, placeIds);

	  List<Integer> goalIds = parseIdList(ConditionFormatter.GOAL, filterValues);
	  
	  putIfNotEmpty(idGroups, ConditionFormatter.GOAL, goalIds);


	  List<Integer> intensityIds = parseIdList(ConditionFormatter.INTENSITY, filterValues);
	  
	  putIfNotEmpty(idGroups, ConditionFormatter.INTENSITY, intensityIds);
	  
	  return idGroups;
  }
  
 
  public static Tag createSuiteItem(Integer categoryId, Integer tagId, String tagName) {
	  Tag item = new Tag();
	  item.categoryId = categoryId;
	  item.tagId = tagId;
	  item.tagName = tagName;
	  return item;
  }

  /**
   * filterValues must not be null, since it is iterated. Only the first filter with a matching id
   * is read, and ids stays null when none matches or its value is empty. Segments that fail
   * isInteger are skipped after trimming; if the rest pass, "1|| x ||3" gives [1, 3].
   */
  private static List<Integer> parseIdList(Integer conditionId, List<SuiteFilterValue> filterValues) {
	  
	  List<Integer> ids = null;
	  SuiteFilterValue filter = null;
	  for (SuiteFilterValue f: filterValues) {
		  if (f.getFilterId().equals(conditionId)) {
			  filter = f;
			  break;
		  }
	  }
	  if (filter != null) {
		  
		  String val = filter.getFilterValue();
		  
		  if (!StringUtils.isEmpty(filter.getFilterValue())) {
			  ids = new ArrayList<Integer>();			  
			  String[] segs = val.split(Pattern.quote("||"));
			  for (int i=0; i<segs.length; i++) {
				  String seg = segs[i].trim();
				  if (CommonUtils.isInteger(seg)) {
					  Integer id = Integer.parseInt(seg);
					  ids.add(id);
				  }
			  }
		  }
	  }
	  return ids;
  }
 
  private static void putIfNotEmpty(SparseArray<List<Integer>> idGroups,
		Integer conditionId, List<Integer> ids) {
	  if (ids != null && ids.size() > 0)
		  idGroups.put(conditionId, ids);
	
}
}
