/*
 * Queries and updates DetAbastoBoleto rows, the detail rows of an AbastoBoleto that each hold a
 * folio range, using HQL, Criteria and native Oracle SQL on the session from GenericHibernateDAO.
 * Lookups narrow by station or sale point, preimprinted series, AIDF and folio range, mostly over
 * active rows only. One method hands out numbers from an Oracle sequence, and another switches a
 * whole list to inactive in batches.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DetAbastoBoletoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("detAbastoBoletoDAO")
public class DetAbastoBoletoHibernateDAO extends GenericHibernateDAO<DetAbastoBoleto, Integer>
		implements DetAbastoBoletoDAO {

	@Autowired
	public DetAbastoBoletoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * Each call advances the Oracle sequence nummovimiento_seq by one, so a value that is fetched
	 * and not used is lost. The database returns the number as BigDecimal, which is narrowed to
	 * long.
	 */
	@Override
	public Long getSecuencia() {

		StringBuffer sql = new StringBuffer();
		sql.append(" select nummovimiento_seq.nextval from dual ");

		Query query = getSession().createSQLQuery(sql.toString());

		BigDecimal secuencia = (BigDecimal) query.uniqueResult();

		return secuencia.longValue();
	}

	/**
	 * Matches on the parent entity alone, with no activo filter, so inactive details are returned
	 * too.
	 */
	@Override
	public List<DetAbastoBoleto> buscaDetAbastoBoletos(AbastoBoleto abastoBoleto) {
		@SuppressWarnings("unchecked")
		List<DetAbastoBoleto> detAbastoBoletos = findByCriteria(Restrictions.eq("abastoBoleto", abastoBoleto));
		return detAbastoBoletos;

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DetAbastoBoleto> buscaDetAbastoBoletos(Estacion origem, String numfolioinicial, String numfoliofinal, String numseriepreimpresa) {
		// The folios are cast to integer here, so the range test compares them as numbers.
		StringBuilder queryString = new StringBuilder("from DetAbastoBoleto det where ")
				.append(" det.abastoBoleto.estacion.estacionId = :origem")
				.append(" and det.numseriepreimpresa = :numseriepreimpresa")
				.append(" and (cast(det.numfolioinicial as integer) >= :numfolioinicial and cast(det.numfoliofinal as integer) <= :numfoliofinal) ")
				.append(" order by det.detabastoboletoId");

		Query query = getSession().createQuery(queryString.toString());
		query.setInteger("origem", origem.getEstacionId());
		query.setString("numseriepreimpresa", numseriepreimpresa);
		// The folios are bound as strings. A stored range qualifies only when it lies wholly
		// inside the requested one: a stored 150 to 199 fits a request for 100 to 299, but a
		// stored 90 to 199 does not.
		query.setString("numfolioinicial", numfolioinicial);
		query.setString("numfoliofinal", numfoliofinal);

		List<DetAbastoBoleto> detAbastoBoletos = query.list();

		return detAbastoBoletos;
	}

	@Override
	@Transactional
	public void desativaDetAbastos(List<DetAbastoBoleto> detAbastoBoletos) {
		Session session = this.getSessionFactory().getCurrentSession();
		int count = 0;

		for (DetAbastoBoleto det : detAbastoBoletos) {
			det.setActivo(Boolean.FALSE);
			session.update(det);

			count++;
			// Flushing and clearing every 20 updates keeps the session cache from growing with the
			// list. With 45 details it flushes after the 20th and the 40th, and the flush after
			// the loop writes the last 5. After a clear, the caller's objects are detached.
			if (count % 20 == 0) {
				session.flush();
				session.clear();
			}
		}

		session.flush();
		session.clear();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<DetAbastoBoleto> buscabDetAbastoBoletoAutomatico(Estacion estacion, String numseriepreimpresa) {

		StringBuilder qs = new StringBuilder();

		qs.append(" from DetAbastoBoleto det ");
		// Only details that are both active and have statusoperacion 1 qualify, and the result has
		// no set order.
		qs.append(" where det.activo = 1 ");
		qs.append(" and det.statusoperacion = 1 ");
		qs.append(" and det.abastoBoleto.estacion.estacionId = :estacion ");
		qs.append(" and det.numseriepreimpresa = :numseriepreimpresa ");

		Query query = getSession().createQuery(qs.toString());
		query.setInteger("estacion", estacion.getEstacionId());
		query.setString("numseriepreimpresa", numseriepreimpresa);

		List<DetAbastoBoleto> detAbastoBoletos = query.list();

		return detAbastoBoletos;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(Aidf aidf) {

		StringBuilder qs = new StringBuilder();

		
		// A detail counts as using the AIDF when its active row has a preimprinted series starting
		// with the AIDF id, formatted with to_char mask '000' and trimmed (id 7 gives the pattern
		// '007%'), or when its aidf_id column equals the id. If no aidf row has that id, coalesce
		// yields the '-_-_' marker and the CASE drops the prefix pattern. Returns raw detail ids.
		qs.append(" select detabastoboleto_id from det_abasto_boleto dat where (numseriepreimpresa like ( ");
		qs.append("   select (case when (  select (coalesce ");
		qs.append("                   ( ");
		qs.append("                     (select trim((select to_char( (select aidf_id from aidf where aidf_id = :aidf_id), '000' )  from dual )) from dual) ,  ");
		qs.append("                       '-_-_' ");
		qs.append("                     )  ");
		qs.append("   ) from dual)  = '-_-_' then '' else concat ((select trim((select to_char( (select aidf_id from aidf where aidf_id = :aidf_id), '000' )  from dual )) from dual) , '%' )  end ) from dual ");
		qs.append("    ");
		qs.append("   ) OR dat.aidf_id = :aidf_id) and dat.activo = 1  ");

		Query query = getSession().createSQLQuery(qs.toString());
		query.setLong("aidf_id", aidf.getAidfId());

		return query.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public DetAbastoBoleto buscarPorAidf(Long aidfId, Integer puntoVenta, String folioInicial, String folioFinal) {

		StringBuilder qs = new StringBuilder();

		qs.append(" from DetAbastoBoleto det ");
		qs.append(" where det.activo = 1 ");
		qs.append(" and det.abastoBoleto.puntoventa.puntoventaId = :puntoventaId ");
		qs.append(" and det.aidf.aidfId = :aidfId ");
		// Finds a detail whose folio range encloses the requested one; for example, a stored 1 to
		// 500 covers a request for 120 to 130. When several match, the lowest detabastoboletoId
		// wins, and null means none matched.
		qs.append(" and cast(det.numfolioinicial as integer) <= :folioInicial ");
		qs.append(" and cast(det.numfoliofinal as integer) >= :folioFinal " );
		qs.append(" order by detabastoboletoId ");
		
		Query query = getSession().createQuery(qs.toString());
		query.setInteger("puntoventaId", puntoVenta);
		query.setLong("aidfId", aidfId);
		query.setString("folioInicial", folioInicial);
		query.setString("folioFinal", folioFinal);
		// The fetch size is only a JDBC hint: list still reads every match, and only the first one
		// is kept.
		query.setFetchSize(1);

		List<DetAbastoBoleto> detAbastoBoletos  = query.list();
		
		if (detAbastoBoletos.isEmpty()) {
			return null;
		} else {
			return detAbastoBoletos.get(0); 
		}		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Aidf> buscarAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta origem) {
		StringBuilder qs = new StringBuilder();
		
		qs.append(" select distinct det.aidf ");
		qs.append(" from DetAbastoBoleto det ");
		qs.append(" where det.activo = 1 ");
		qs.append(" and det.abastoBoleto.puntoventa.puntoventaId = :origem ");
		// An empresaId of -1 drops the company filter and lists AIDFs from every company at the
		// sale point. The same test guards the binding below, so the parameter is set only when
		// the query names it.
		if (empresa.getEmpresaId() != -1) {
			qs.append(" and det.abastoBoleto.empresa.empresaId = :empresa ");
		}
		
		Query query = getSession().createQuery(qs.toString());
		query.setInteger("origem", origem.getPuntoventaId());
		if (empresa.getEmpresaId() != -1) {
			query.setInteger("empresa", empresa.getEmpresaId());
		}
		
		List<Aidf> aidfs = query.list();
		
		return aidfs;
	}

}
