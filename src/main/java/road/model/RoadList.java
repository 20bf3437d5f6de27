/*
 * A list of roads that checks membership and removes entries by road code instead of by object
 * equality. contains looks up the argument's code in roadNames, which collects every code in list
 * order, null codes included. remove deletes a road whose non-null code equals the argument's code
 * and otherwise falls back to normal ArrayList removal. hasRoadNamed also matches the separate
 * parts of codes that hold a space and parentheses.
 */
package road.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;

public class RoadList<T extends BaseRoad>
  extends ArrayList<T>
{
  @Override
  public boolean contains(Object paramObject)
  {
    if ((paramObject == null) || (!(paramObject instanceof BaseRoad))) {
      return false;
    }
    // A road whose code is null matches here when any list entry also has a null code, because
    // roadNames keeps nulls.
    return roadNames().contains(((BaseRoad)paramObject).getCode());
  }
  
  public boolean hasRoadNamed(String paramString)
  {
		Iterator<T> roadIterator = this.iterator();
		while (roadIterator.hasNext()) {
			final T road = roadIterator.next();
			// Roads with a null code never match here.
			boolean condition1 = road.getCode() != null && road.getCode().equals(paramString);
			if (condition1) {
				return true;
			}
			// Codes like "A1 (E19)" also match on each of their parts
			boolean condition2 = road.getCode() != null && (road.getCode().contains(" ") && road.getCode().contains("(") && road.getCode().contains(")"));
			if (condition2) {
				// Trace: "A1 (E19)" becomes "A1 E19" and splits into "A1" and "E19".
				String[] segments = road.getCode() != null ? road.getCode().replace("(", "").replace(")", "").split(" ") : null;
				int i = 0;
				int len = segments.length;
				while (i < len) {
					String segment = segments[i];
					if (segment.equals(paramString)) {
						return true;
					}
					i += 1;
				}
			}
		}
    return false;
  }
  
  public List<String> roadNames()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = iterator();
    while (localIterator.hasNext()) {
      localArrayList.add(((BaseRoad)localIterator.next()).getCode());
    }
    return localArrayList;
  }
  
  @Override
  public boolean remove(Object paramObject)
  {
    if ((paramObject != null) && ((paramObject instanceof BaseRoad)))
    {
      Iterator localIterator = iterator();
      while (localIterator.hasNext())
      {
        BaseRoad localBaseRoad = (BaseRoad)localIterator.next();
        if (localBaseRoad.getCode() != null && localBaseRoad.getCode().equals(((BaseRoad)paramObject).getCode())) {
          return super.remove(localBaseRoad);
        }
      }
    }
    // Reached when no code matched, or when the argument is not a road, so plain equals-based
    // removal applies.
    return super.remove(paramObject);
  }
}
