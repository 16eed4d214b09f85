/*
 * Registers a Spring repository named fiscalAliquotaEmpresaDAO for FiscalAliquotaEmpresa with an
 * Integer key. It adds no queries of its own and uses only the inherited GenericHibernateDAO
 * operations, bound to the sessionFactory bean through its constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalAliquotaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO para acesso a dominio FiscalAliquotaEmpresa.
 */
@Repository("fiscalAliquotaEmpresaDAO")
public class FiscalAliquotaEmpresaHibernateDAO extends
		GenericHibernateDAO<FiscalAliquotaEmpresa, Integer> implements
		FiscalAliquotaEmpresaDAO {

	@Autowired
	public FiscalAliquotaEmpresaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

}
