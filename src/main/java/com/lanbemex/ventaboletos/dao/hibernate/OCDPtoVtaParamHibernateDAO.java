package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OCDPtoVtaParamDAO;
import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the points of sale of an OCDParam; the generic operations serve it.
 */
@Repository("ocdPtoVtaParamDAO")
public class OCDPtoVtaParamHibernateDAO extends GenericHibernateDAO<OCDPtoVtaParam, Long> implements OCDPtoVtaParamDAO {

	/**
	 * Point-of-sale rows are keyed by Long, unlike the Integer ids of the other DAOs.
	 */
	@Autowired
	public OCDPtoVtaParamHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
}
