package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CtrlFechamentoCaixaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlFechamentoCaixa;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Date;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the cash-closing control, one active record per cut-off date.
 */
@Repository("ctrlFechamentoCaixaDAO")
public class CtrlFechamentoCaixaHibernateDAO extends GenericHibernateDAO<CtrlFechamentoCaixa, Long> implements CtrlFechamentoCaixaDAO {

	@Autowired
	public CtrlFechamentoCaixaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The whole day of fechaCorte is matched, so a date carrying a time of day still finds the
	 * record of that day.
	 */
	@Override
	public CtrlFechamentoCaixa obtenerFeccorte(Date fechaCorte) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.between("feccorte", DateUtil.inicioFecha(fechaCorte), DateUtil.fimFecha(fechaCorte)));
		// uniqueResult returns null when the day has no active record and throws when it has more
		// than one, so the one-per-day rule must hold in the data.
		return (CtrlFechamentoCaixa) c.uniqueResult();
	}
}
