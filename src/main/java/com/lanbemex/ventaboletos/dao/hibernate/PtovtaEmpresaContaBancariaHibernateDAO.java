package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaContaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the bank accounts of a company at a point of sale; borrarFisico deletes the row for good.
 */
@Repository("ptovtaEmpresaContaBancariaDAO")
public class PtovtaEmpresaContaBancariaHibernateDAO extends GenericHibernateDAO<PtovtaEmpresaContaBancaria, Integer> implements PtovtaEmpresaContaBancariaDAO {

	@Autowired
	public PtovtaEmpresaContaBancariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public void borrarFisico(PtovtaEmpresaContaBancaria exemplo) {
		// Session.delete removes the row itself rather than marking it inactive, and it is gone
		// once the session flushes.
		getSession().delete(exemplo);
	}
}
