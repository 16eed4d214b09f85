package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.NotaCreditoVendaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.NotaCreditoVendaPacote;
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
 * Repository over the credit notes issued by cancelled package sales.
 */
@Repository("notaCreditoVendaPacoteDAO")
public class NotaCreditoVendaPacoteHibernateDAO extends GenericHibernateDAO<NotaCreditoVendaPacote, Integer>
		implements NotaCreditoVendaPacoteDAO {

	@Autowired
	public NotaCreditoVendaPacoteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Active credit notes issued between fechaInicio and fechaFin and paid between
	 * fechaInicioReembolso and fechaFinReembolso, each date left out when null; reembolsado, when
	 * given, keeps only the notes with (true) or without (false) a payment date. Each note comes
	 * with its payment data.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fechaInicio, Date fechaFin,
			Date fechaInicioReembolso, Date fechaFinReembolso, Boolean reembolsado) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (fechaInicio != null) {
			// Every bound is inclusive. When the column holds times, a fechaFin at midnight leaves
			// out later moments of that day.
			c.add(Restrictions.ge("datanotacredito", fechaInicio));
		}
		if (fechaFin != null) {
			c.add(Restrictions.le("datanotacredito", fechaFin));
		}
		if (fechaInicioReembolso != null) {
			c.add(Restrictions.ge("datapagamento", fechaInicioReembolso));
		}
		if (fechaFinReembolso != null) {
			c.add(Restrictions.le("datapagamento", fechaFinReembolso));
		}
		if (reembolsado != null) {
			// With reembolsado false, any payment-date bound also given leaves nothing, since a
			// null datapagamento fails ge and le.
			c.add(reembolsado ? Restrictions.isNotNull("datapagamento") : Restrictions.isNull("datapagamento"));
		}
		c.addOrder(Order.asc("datanotacredito"));

		List<ReembolsoOcdNotaCreditoVO> retorno = new ArrayList<ReembolsoOcdNotaCreditoVO>();
		// One builder serves every note; each build() result is added in issue-date order.
		ReembolsoOcdNotaCreditoVO.Builder builder = ReembolsoOcdNotaCreditoVO.builder();
		for (NotaCreditoVendaPacote notaCredito : (List<NotaCreditoVendaPacote>) c.list()) {
			retorno.add(builder.notaCredito(notaCredito).datosPagamento(notaCredito.getOcdDatosPagamentoList()).build());
		}
		return retorno;
	}
}
