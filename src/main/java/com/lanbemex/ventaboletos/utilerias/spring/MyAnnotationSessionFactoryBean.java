/*
 * Spring factory bean that customises the Hibernate SessionFactory it builds: sessions get an
 * AuditInterceptor, a SQL function is registered on the configuration, and the finished factory is
 * handed to the DBUtil singleton.
 */
package com.lanbemex.ventaboletos.utilerias.spring;

import com.lanbemex.ventaboletos.auditoria.interceptor.AuditInterceptor;
import com.lanbemex.ventaboletos.dao.hibernate.sqlfunction.FnArredondamentoTarifa;
import com.lanbemex.ventaboletos.dao.util.DBUtil;

import org.hibernate.HibernateException;
import org.hibernate.cfg.Configuration;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;

public class MyAnnotationSessionFactoryBean extends
		AnnotationSessionFactoryBean {
	
	public MyAnnotationSessionFactoryBean(){
		
		super.setEntityInterceptor(new AuditInterceptor());
	}
	
	protected void postProcessAnnotationConfiguration(
			Configuration config) throws HibernateException {
		config.addSqlFunction("FN_ARREDONDAMENTO_TARIFA", 
				new FnArredondamentoTarifa());
	}
	
	
	@Override
	protected void afterSessionFactoryCreation() throws Exception {
		// Runs before super so DBUtil holds the factory as soon as creation finishes.
		DBUtil.getInstance().setSessionFactory(getSessionFactory());
		super.afterSessionFactoryCreation();
	}
}
