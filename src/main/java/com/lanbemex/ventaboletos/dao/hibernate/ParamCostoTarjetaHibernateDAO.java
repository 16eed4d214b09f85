/*
 * Looks up active card-cost parameter rows for one company and one initial cost value, taking both
 * values from an example entity. Spring registers it as the repository paramCostoTarjetaDAO and
 * injects the sessionFactory bean through the constructor, and the query runs on the inherited
 * session and persistent class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamCostoTarjetaDAO;
import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("paramCostoTarjetaDAO")
public class ParamCostoTarjetaHibernateDAO extends
		GenericHibernateDAO<ParamCostoTarjeta, Integer> implements
		ParamCostoTarjetaDAO {

	@Autowired
	public ParamCostoTarjetaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<ParamCostoTarjeta> buscar(ParamCostoTarjeta paramCostoTarjeta) {
		//Buscar todos los parámetros de configuración de costo de tarjetas para la empresa
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// Only the argument's getters are read, and a null argument throws NullPointerException.
		// Each criterion is an exact equality, so the result is every active row that shares both
		// company and initial cost, possibly an empty list.
		c.add( Restrictions.eq( "activo", true ) );
		c.add( Restrictions.eq( "empresa", paramCostoTarjeta.getEmpresa() ) );
		c.add( Restrictions.eq( "valcostoinicial", paramCostoTarjeta.getValcostoinicial() ) );
		
		return c.list();
	}
}
