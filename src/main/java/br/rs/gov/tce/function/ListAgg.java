/*
 * Derby user-defined aggregate that joins non-null strings with no separator; init must run first
 * on each instance, since it creates the buffer that accumulate, merge and terminate use.
 */
package br.rs.gov.tce.function;

import org.apache.derby.agg.Aggregator;

public class ListAgg implements Aggregator<String,String,ListAgg> {

	private static final long serialVersionUID = 1L;
	
	StringBuilder sb;
	
	@Override
	public void accumulate(String arg0) {
		if (arg0 != null) {
			sb.append(arg0);
		}
	}

	@Override
	public void init() {
		sb = new StringBuilder();
	}

	@Override
	public void merge(ListAgg other) {
		sb.append(other.sb.toString());
	}

	@Override
	public String terminate() {
		return sb.toString();
	}

}
