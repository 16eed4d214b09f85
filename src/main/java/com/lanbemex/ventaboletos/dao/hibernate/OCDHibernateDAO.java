package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OCDDAO;
import com.lanbemex.ventaboletos.entidad.OCD;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository over the OCDs (refund orders of cancelled tickets).
 */
@Repository("ocdDAO")
public class OCDHibernateDAO extends GenericHibernateDAO<OCD, Integer> implements OCDDAO {

	@Autowired
	public OCDHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Active OCDs issued between fechaInicio and fechaFin and paid between fechaInicioReembolso
	 * and fechaFinReembolso, each date left out when null; reembolsado, when given, keeps only the
	 * paid (true) or unpaid (false) ones. Each OCD comes with its ticket and payment data.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fechaInicio, Date fechaFin,
			Date fechaInicioReembolso, Date fechaFinReembolso, Boolean reembolsado) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (fechaInicio != null) {
			c.add(Restrictions.ge("fecinc", fechaInicio));
		}
		if (fechaFin != null) {
			c.add(Restrictions.le("fecinc", fechaFin));
		}
		if (fechaInicioReembolso != null) {
			// Payment bounds apply to fecpago. A null fecpago fails them, so unpaid OCDs drop out
			// whenever one is given.
			c.add(Restrictions.ge("fecpago", fechaInicioReembolso));
		}
		if (fechaFinReembolso != null) {
			c.add(Restrictions.le("fecpago", fechaFinReembolso));
		}
		if (reembolsado != null) {
			// Paid status comes from the indpago flag, not from whether fecpago is filled.
			c.add(Restrictions.eq("indpago", reembolsado));
		}
		// OCDs come out in issue-date order.
		c.addOrder(Order.asc("fecinc"));

		List<ReembolsoOcdNotaCreditoVO> retorno = new ArrayList<ReembolsoOcdNotaCreditoVO>();
		ReembolsoOcdNotaCreditoVO.Builder builder = ReembolsoOcdNotaCreditoVO.builder();
		for (OCD ocd : (List<OCD>) c.list()) {
			builder.ocd(ocd).datosPagamento(ocd.getOcdDatosPagamentos());
			if (ocd.getBoleto() != null) {
				builder.boleto(ocd.getBoleto());
			}
			retorno.add(builder.build());
		}
		return retorno;
	}
}
