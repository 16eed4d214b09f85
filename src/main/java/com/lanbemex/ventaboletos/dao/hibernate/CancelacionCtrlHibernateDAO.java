/*
 * Reads CancelacionCtrl rows through Hibernate Criteria queries on a session taken from the
 * constructor-injected factory. Both queries start from the base class's persistent class and keep
 * only rows whose activo flag is true. buscar then narrows the rows by exact matches on departure
 * time, sale point, origin stop, destination stop and brand.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CancelacionCtrlDAO;
import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cancelacionCtrlDAO")
public class CancelacionCtrlHibernateDAO 
				extends GenericHibernateDAO<CancelacionCtrl, Integer> 
				implements CancelacionCtrlDAO {

	/**
	 * Spring passes in the bean named sessionFactory, and getSession in the queries below draws
	 * its session from it.
	 */
	@Autowired
	public CancelacionCtrlHibernateDAO(
				@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}
	
	/**
	 * Busca todos os registros ativos
	 */
	public List<CancelacionCtrl> obtenerTodos(){
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}



	@Override
	public List<CancelacionCtrl> buscar(Date tiempoprevsalida, PuntoVenta puntoVenta,
							Parada paradaOrigem, Parada paradaDestino,
							Marca marca) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		// Every restriction is ANDed with the activo one, so a row is returned only when each of
		// the five arguments equals the stored value.
		c.add(Restrictions.eq("tiempoprevsalida", tiempoprevsalida));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		c.add(Restrictions.eq("paradaOrigem", paradaOrigem));
		c.add(Restrictions.eq("paradaDestino", paradaDestino));
		c.add(Restrictions.eq("marca", marca));
		
		return c.list();
	}

}
