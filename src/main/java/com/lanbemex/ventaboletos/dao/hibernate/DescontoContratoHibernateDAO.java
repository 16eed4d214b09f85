package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DescontoContratoDAO;
import com.lanbemex.ventaboletos.entidad.DescontoContrato;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the discounts of a corporate contract (DescontoContrato).
 */
@Repository("descontoContratoDAO")
public class DescontoContratoHibernateDAO extends GenericHibernateDAO<DescontoContrato, Long>
		implements DescontoContratoDAO {

	@Autowired
	public DescontoContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Inserts the discounts without an id and updates the others (a removed discount comes with
	 * activo false), as the contract window stages them.
	 */
	@Override
	public boolean gravarDescontosContrato(List<DescontoContrato> lista) {
		// A null list throws; an empty list writes nothing and still returns true.
		for (DescontoContrato desconto : lista) {
			if (desconto.getDescontoContratoId() == null) {
				suscribir(desconto);
			} else {
				actualizacion(desconto);
			}
		}
		// Returns true whenever the loop completes; there is no false path.
		return true;
	}
}
