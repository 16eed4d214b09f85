/*
 * Stores and reads VendaPacote entities through the session set by the constructor. Saves and
 * updates stamp fecmodif with the current time before delegating to the inherited suscribir and
 * actualizacion. Each runs in a transaction.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.VendaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.VendaPacote;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * @see {@link VendaPacoteDAO}
 */
@Repository("vendaPacoteDAO")
public class VendaPacoteHibernateDAO extends GenericHibernateDAO<VendaPacote, Long> implements VendaPacoteDAO {

	/**
	 * Construtor 
	 */
	@Autowired
	public VendaPacoteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * @see {@link VendaPacoteDAO#obtenerTodos()}
	 */
	@Override
	public List<VendaPacote> obtenerTodos() {
		// No activo or other restriction, so every VendaPacote row is returned.
		Criteria c = this.getSession().createCriteria(getPersistentClass());
	
		return c.list();
	}
	
	/**
	 * @see {@link VendaPacoteDAO#suscribir(VendaPacote)}
	 */
	@Override
	@Transactional
	public VendaPacote suscribir(VendaPacote entidad) {
		// The timestamp is set before the parent persists, so it is written in the same insert.
		// actualizacion does the same for updates.
		entidad.setFecmodif(new Date());
		return super.suscribir(entidad);
	}
	
	/**
	 * @see {@link VendaPacoteDAO#actualizacion(VendaPacote)}
	 */
	@Override
	@Transactional
	public VendaPacote actualizacion(VendaPacote entidad) {
		entidad.setFecmodif(new Date());
		return super.actualizacion(entidad);
	}
}
