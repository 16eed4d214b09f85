/*
 * Hibernate Criteria queries that read InstiFinanceira rows and company bank accounts, each one
 * limited to rows whose activo flag is true. The session comes from the session factory injected
 * into the generic base DAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.InstiFinanceiraDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ptovtaBancoDAO")
public class InstiFinanceiraHibernateDAO extends GenericHibernateDAO<InstiFinanceira, Integer> implements InstiFinanceiraDAO {

	@Autowired
	public InstiFinanceiraHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<InstiFinanceira> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nome"));
		return c.list();
	}

	@Override
	public List<InstiFinanceira> buscar(String nome) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nome", nome));
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaContaBancaria> buscarContasBancariasPorIdEmpresa(Integer empresaId) {		
		Criteria c = this.getSession().createCriteria(EmpresaContaBancaria.class);
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		List<EmpresaContaBancaria> empresasContaBancarias = (List<EmpresaContaBancaria>) c.list();
		return empresasContaBancarias;
	}

}
