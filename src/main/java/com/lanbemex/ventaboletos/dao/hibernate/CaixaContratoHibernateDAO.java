/*
 * Contract cash movements (CaixaContrato), read as Criteria lists of active rows or as native SQL
 * sums per contract. Rows with tipo_lancamento_id 0 count as additions and any other type as
 * executed amounts, and obterSaldo nets the two. Writes go through the base class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CaixaContratoDAO;
import com.lanbemex.ventaboletos.entidad.CaixaContrato;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("caixaContratoDAO")
public class CaixaContratoHibernateDAO extends GenericHibernateDAO<CaixaContrato, Long>
		implements CaixaContratoDAO {

	@Autowired
	public CaixaContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	} 
	
	/**
	 * Returns every active movement, with no ordering.
	 */
	@Override
	public List<CaixaContrato> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	/**
	 * Returns the active movements of one contract, with no ordering.
	 */
	@Override
	public List<CaixaContrato> buscarExtratoContrato(Long contratoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("contratoId", contratoId));
		return c.list();
	}

	@Override
	public BigDecimal obterSaldo(Long contratoId) {
		
		StringBuilder sb = new StringBuilder();
		
		// Additions count with their stored sign, and every other row subtracts its absolute
		// value. For example, rows (0, 100), (5, 30) and (5, -20) give 100 - 30 - 20 = 50. With no
		// matching rows, SUM yields null rather than zero.
		sb.append("SELECT sum(CASE WHEN tipo_lancamento_id = 0 THEN valor WHEN valor < 0 THEN valor ELSE -valor END) FROM CAIXA_CONTRATO WHERE ACTIVO =1 AND CONTRATO_ID = :contratoId");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setParameter("contratoId", contratoId);
		
		BigDecimal saldo = (BigDecimal) query.uniqueResult();		
		return saldo;
	}
	
	
	@Override
	public BigDecimal obterAdicao(Long contratoId) {
		
		StringBuilder sb = new StringBuilder();
		
		// Sums only the addition rows, and returns null when there are none.
		sb.append("SELECT sum(valor) FROM CAIXA_CONTRATO WHERE ACTIVO =1 AND CONTRATO_ID = :contratoId AND tipo_lancamento_id = 0");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setParameter("contratoId", contratoId);
		
		BigDecimal saldo = (BigDecimal) query.uniqueResult();		
		return saldo;
	}
	
	@Override
	public BigDecimal obterExecutado(Long contratoId) {
		
		StringBuilder sb = new StringBuilder();
		
		// Sums the non-addition rows with their signs as stored. Unlike obterSaldo, values 30 and
		// -20 here total 10.
		sb.append("SELECT sum(valor) FROM CAIXA_CONTRATO WHERE ACTIVO =1 AND CONTRATO_ID = :contratoId AND tipo_lancamento_id != 0");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setParameter("contratoId", contratoId);
		
		BigDecimal saldo = (BigDecimal) query.uniqueResult();		
		return saldo;
	}

	/**
	 * Saving is delegated entirely to the base class's suscribir.
	 */
	@Override
	public CaixaContrato gravarMovimento(CaixaContrato caixa) {
		return suscribir(caixa);
	}
}
