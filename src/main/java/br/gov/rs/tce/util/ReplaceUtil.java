/*
 * Applies each non-null key and value pair in the map as a literal substring replacement, in the
 * map's iteration order.
 */
package br.gov.rs.tce.util;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ReplaceUtil {
	
	public String stringReplace(String origin,Map replaceMap) throws IOException {
		Set kset = replaceMap.keySet();
		Iterator it = kset.iterator();
		while(it.hasNext()){
			Object toFind = it.next();
			Object toSubst = replaceMap.get(toFind);
			// Later pairs see the output of earlier ones. With a→b applied before b→c, "a" becomes
			// "c".
			if(toFind != null && toSubst != null)
				origin = origin.replace(toFind.toString(),toSubst.toString());
		}
		return origin;
	}
}
