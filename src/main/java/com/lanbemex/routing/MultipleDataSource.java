/*
 * Picks the target data source for each call from the key that DynamicDataSourceHolder holds,
 * which ReadOnlyRouteInterceptor sets around annotated methods.
 */
package com.lanbemex.routing;

import java.util.logging.Logger;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class MultipleDataSource extends AbstractRoutingDataSource {
	
	@Override
	protected Object determineCurrentLookupKey() {
		return DynamicDataSourceHolder.getRouteKey();
	}
	
	public Logger getParentLogger() {
		return Logger.getLogger("MultipleDataSource");
	}
}
