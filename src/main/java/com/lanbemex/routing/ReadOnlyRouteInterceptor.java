/*
 * Wraps each method annotated with ReadOnlyConnection. When the application property turns
 * read-only connections on, the call runs with the route key set to the read data source;
 * otherwise the call just proceeds.
 */
package com.lanbemex.routing;

import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Aspect
@Component
@Order(value = 0)
public class ReadOnlyRouteInterceptor
{
	private static final Logger log = Logger.getLogger(ReadOnlyRouteInterceptor.class);
	
      
	@Around("@annotation(readOnlyConnection)")
	public Object proceed(ProceedingJoinPoint proceedingJoinPoint, ReadOnlyConnection readOnlyConnection) throws Throwable
	{

		if (ApplicationProperties.getInstance().getReadOnlyConnection()) {
			
			// A failure while building the debug message is swallowed, so logging never stops the
			// call.
			try{
				
				String className = proceedingJoinPoint.getSignature().getDeclaringTypeName();
				String methodName = proceedingJoinPoint.getSignature().getName();
				log.debug("*** READ *** [" + className + "." + methodName + "()");
				
			}catch(Exception e){
				//Nenhuma Acao
			}
			
			try
			{
				DynamicDataSourceHolder.setRouteKey("dataSourceRead");
				return proceedingJoinPoint.proceed();
			}
			finally
			{
				// The key is cleared in finally, even when the call throws, so later work on this
				// thread no longer routes to the read source.
				DynamicDataSourceHolder.removeRouteKey();
			}
		}
		else{
			return proceedingJoinPoint.proceed();
		}

	}
}
