/*
 * Supports ClienteCorporativo with a uniqueness check of identificacao within an empresa and a
 * name search. It also runs three native SQL counts of active voucher, contract and expresso rows
 * that show whether the client is still referenced. The counts name tables and columns directly
 * instead of going through entity mappings, and each compares its result with zero through
 * MoneyHelper.isMaior.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClienteCorporativoDAO;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteCorporativoDAO")
public class ClienteCorporativoHibernateDAO extends
		GenericHibernateDAO<ClienteCorporativo, Long> implements
		ClienteCorporativoDAO {

	@Autowired
	public ClienteCorporativoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public boolean existe(Integer empresaId, Long identificacao, Long clientecorporativoId) {
		// Without both keys there is nothing to compare, so the method reports no conflict instead
		// of querying.
		if (empresaId == null) {
			return false;
		}
		if (identificacao == null) {
			return false;
		}
		
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.add(Restrictions.eq("identificacao", identificacao));
		// The result is null when no active client has this identificacao in the empresa, and
		// Hibernate throws if more than one does.
		ClienteCorporativo cliente = (ClienteCorporativo) c.uniqueResult();
		
		// A match counts as a conflict only when it is a different client. For example, editing
		// client 7 and finding client 7 gives false, while finding client 9 gives true; with a
		// null clientecorporativoId, any match gives true.
		if (cliente != null
				&& !cliente.getClienteCorporativoId().equals(
						clientecorporativoId)) {
			return true;
		}
		
		return false;
	}

	@Override
	public List<ClienteCorporativo> buscaLike(String nome, Integer empresaId) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("activo", Boolean.TRUE));
        
		// A null argument drops its filter, so buscaLike(null, null) returns every active client.
		// MatchMode.ANYWHERE turns "sa" into "%sa%".
		if (nome != null) {
			c.add(Restrictions.like("nomeClienteCorp", nome, MatchMode.ANYWHERE));
		}
		
		if (empresaId != null) {
			c.add(Restrictions.eq("empresa.empresaId", empresaId));
		}
		
		return c.list();
	}
	
	@Override
	public boolean temVoucher(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM voucher ");
		sb.append("where activo = :activo ");
		sb.append("and clientecorporativo_id = :id ");
		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		// The cast expects the driver to return count(*) as a BigDecimal; any other numeric type
		// raises ClassCastException.
		BigDecimal qtde = (BigDecimal) query.uniqueResult();
		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}
	
	
	@Override
	public boolean temContrato(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM contrato_corporativo ");
		sb.append("where activo = :activo ");
		sb.append("and clientecorporativo_id = :id ");
		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		BigDecimal qtde = (BigDecimal) query.uniqueResult();
		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}

	@Override
	public boolean temExpresso(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM expresso ex ");
		// Expresso rows reach the client only through their contract. Because only ex.activo is
		// filtered, this counts active expresso rows under any of the client's contracts, whether
		// or not the contract itself is active.
		sb.append("inner join contrato_corporativo cc on ex.contrato_id = cc.contrato_id ");
		sb.append("where ex.activo = :activo ");
		sb.append("and cc.clientecorporativo_id = :id ");
		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		BigDecimal qtde = (BigDecimal) query.uniqueResult();
		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}
	
}
