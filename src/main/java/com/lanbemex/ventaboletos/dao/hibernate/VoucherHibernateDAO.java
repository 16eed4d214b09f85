/*
 * Queries Voucher rows: obtenerTodos uses a Criteria on the activo flag, while buscarConsulta and
 * buscarListaVoucher build HQL in a StringBuilder. Each HQL method writes a fixed head ending in
 * WHERE v.activo = 1, calls setClausulas to append one AND clause per non-null filter, creates the
 * query, then calls setParametros to bind the same named parameters under the same null checks.
 * The two helpers must stay in step, because a clause without its binding or a binding without its
 * clause makes Hibernate reject the query.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.VoucherDAO;
import com.lanbemex.ventaboletos.entidad.Voucher;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("voucherDAO")
public class VoucherHibernateDAO extends GenericHibernateDAO<Voucher, Long> implements VoucherDAO {

	@Autowired
	public VoucherHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Voucher> obtenerTodos(){
		Criteria criteria = getSession().createCriteria(getPersistentClass());
		criteria.add(Restrictions.eq("activo", true));		
		return criteria.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Voucher> buscarConsulta(Long voucherId, String numContrato, String nit, String nomeTransportadora, Date dataInicial,
										Date dataFinal, Integer origemId, Integer destinoId){
		
		// Each result row selects the voucher with the descParada of its origin and destination
		// stops; nulls go in for the filters this search does not offer.
		StringBuilder hql =  new StringBuilder();
		hql.append("SELECT v, ori.descParada AS descOrigem , des.descParada AS descDestino ");
		hql.append("FROM Voucher v ");
		setJoins(hql);
		hql.append("WHERE v.activo = 1 ");
		setClausulas(voucherId, numContrato, nit, nomeTransportadora, dataInicial, dataFinal, null, origemId, destinoId, null, null, null, null, hql, null);
		hql.append("ORDER BY voucherId ");
		
		Query query = getSession().createQuery( hql.toString());
		setParametros(voucherId, numContrato, nit, nomeTransportadora, dataInicial, dataFinal, null, origemId, destinoId, null, null, null, null, null, query);
		
		return query.list();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Voucher> buscarListaVoucher(Long numInicial, Long numFinal, String numContrato, Long transportadoraId, Long grupoContratoId, 
											Integer status, Integer origemId, Integer destinoId, List<Long> contratosId){
		StringBuilder hql =  new StringBuilder();
		
		hql.append(" SELECT v ");
		hql.append(" FROM Voucher v ");
		// JOIN FETCH loads each voucher's contrato in the same query, and being an inner join it
		// also drops vouchers without a contrato.
		hql.append(" JOIN FETCH  v.contrato c ");
		hql.append(" WHERE v.activo = 1 ");
		
		// Arguments are positional and many share a type, so a swapped pair of Longs or Integers
		// still compiles; keep this call and the setParametros call in the same order.
		setClausulas(null, numContrato, null, null, null, null, status, origemId, destinoId, transportadoraId, grupoContratoId, numInicial, numFinal, hql, contratosId);
		
		hql.append("ORDER BY v.voucherId ");
		
		Query query = getSession().createQuery(hql.toString());
		setParametros(null, numContrato, null, null, null, null, status, origemId, destinoId, transportadoraId, grupoContratoId, numInicial, numFinal, contratosId, query);
		
		return query.list();
	}
	
	/**
	 * LEFT joins keep vouchers whose origenId or destinoId has no matching Parada; the description
	 * for that side is then null.
	 */
	private void setJoins(StringBuilder hql){
		hql.append("LEFT JOIN com.lanbemex.ventaboletos.entidad.Parada ori ON v.origenId = ori.paradaId ");
		hql.append("LEFT JOIN com.lanbemex.ventaboletos.entidad.Parada des ON v.destinoId = des.paradaId ");
	}
	
	/**
	 * Every clause begins with AND, so the caller must already have written a WHERE; the order of
	 * clauses does not matter because binding is by name.
	 */
	@SuppressWarnings("rawtypes")
	private void setClausulas(Long voucherId, String numContrato, String nit, String nomeTransportadora, Date dataInicial,
			Date dataFinal, Integer status, Integer origemId, Integer destinoId, Long transportadoraId, Long grupoContratoId,Long numInicial,Long numFinal, StringBuilder hql, List contratosId){
		
		if (voucherId != null)
			hql.append(" AND v.voucherId = :voucherId ");
		
		if (numInicial != null)
			hql.append(" AND v.numBono >= :numInicial ");
		
		if (numFinal != null)
			hql.append(" AND v.numBono <= :numFinal ");
		
		if (status != null)
			hql.append("  AND v.status = :status ");
		
		if (numContrato != null)
			hql.append(" AND v.contrato.numContrato = :numContrato ");
		
		if (nit != null)
			hql.append(" AND v.transportadora.nit = :nit ");
		
		// The value is bound as given, so any wildcards must come from the caller; without them
		// LIKE acts as an exact match.
		if (nomeTransportadora != null)
			hql.append(" AND v.transportadora.nomeTransportadora like :nomeTransportadora ");

		if (transportadoraId != null)
			hql.append(" AND v.transportadora.transportadoraId = :transportadoraId ");
		
		if (grupoContratoId != null)
			hql.append(" AND v.contrato.grupoContratoId = :grupoContratoId ");
		
		// Both bounds on dataValidade are inclusive, and either may be given alone for an
		// open-ended range.
		if (dataInicial != null)
			hql.append(" AND v.dataValidade >= :dataInicial ");

		if (dataFinal != null)
			hql.append(" AND v.dataValidade <= :dataFinal ");
		
		if (origemId != null )
			hql.append(" AND v.origenId = :origemId ");
		
		if (destinoId != null)
			hql.append(" AND v.destinoId = :destinoId ");
		
		// A null or empty id list adds no restriction, so it widens the search instead of matching
		// nothing.
		if (contratosId != null && !contratosId.isEmpty())
			hql.append(" AND v.grupoContratoId IN :grupoContratoIds ");
	}
	
	/**
	 * Mirrors setClausulas condition for condition, but its parameters end with contratosId then
	 * query, while setClausulas ends with hql then contratosId.
	 */
	@SuppressWarnings("rawtypes")
	private void setParametros(Long voucherId, String numContrato, String nit, String nomeTransportadora, Date dataInicial,
			Date dataFinal, Integer status, Integer origemId, Integer destinoId, Long transportadoraId, Long grupoContratoId,Long numInicial,Long numFinal, List contratosId, Query query){
		
		if (voucherId != null)
			query.setLong("voucherId", voucherId);
		
		if (numInicial != null)
			query.setLong("numInicial", numInicial);
		
		if (numFinal != null)
			query.setLong("numFinal", numFinal);
		
		if (numContrato != null)
			query.setString("numContrato", numContrato);
		
		if (nit != null)
			query.setString("nit", nit);
		
		if (nomeTransportadora != null)
			query.setString("nomeTransportadora", nomeTransportadora);

		if (transportadoraId != null)
			query.setLong("transportadoraId", transportadoraId);
		
		if (grupoContratoId != null)
			query.setLong("grupoContratoId", grupoContratoId);
		
		// setDate binds through Hibernate's date type, which carries no time of day, so the bounds
		// compare as whole dates.
		if (dataInicial != null)
			query.setDate("dataInicial", dataInicial);

		if (dataFinal != null)
			query.setDate("dataFinal", dataFinal);
		
		if (status != null)
			query.setInteger("status", status);
		
		if (origemId != null)
			query.setInteger("origemId", origemId);

		if (destinoId != null)
			query.setInteger("destinoId", destinoId);

		if (contratosId != null && !contratosId.isEmpty())
			query.setParameterList("grupoContratoIds", contratosId);
	}
}
