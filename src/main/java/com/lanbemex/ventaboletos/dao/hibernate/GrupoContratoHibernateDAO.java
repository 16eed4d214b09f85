/*
 * Hibernate data access for GrupoContrato rows, built on the generic DAO base whose session every
 * method uses. Listing and name search are Criteria queries limited to active groups. Three checks
 * run native SQL counts against related tables and turn each count into a boolean, telling a
 * caller whether a group is still referenced. The last method lists active groups whose legalizer
 * collection is empty.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("grupoContratoDAO")
public class GrupoContratoHibernateDAO extends GenericHibernateDAO<GrupoContrato, Long> implements GrupoContratoDAO {

	/**
	 * The injected factory is handed to the base class; getSession in every query below depends on
	 * it being set here.
	 */
	@Autowired
	public GrupoContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoContrato> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return (List<GrupoContrato>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoContrato> buscar(String descgrupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// This is an exact match on nomeGrupoContrato plus the active filter, so several active
		// groups sharing a name all come back.
		c.add(Restrictions.eq("nomeGrupoContrato", descgrupo));
		return (List<GrupoContrato>) c.list();
	}
	
	/**
	 * Verifica se tem voucher ligado ao grupo
	 */
	@Override
	public boolean temVoucher(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM voucher ");
		sb.append("where activo = :activo ");
		sb.append("and grupocontrato_id = :id ");
		
		Query query = getSession().createSQLQuery(sb.toString());
		// The native column is bound as an integer taken from ActivoUtil.ATIVO, while the Criteria
		// queries compare the mapped activo property with true.
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		
		// The cast requires the driver to return count(*) as BigDecimal; any other numeric type
		// raises ClassCastException.
		BigDecimal qtde = (BigDecimal) query.uniqueResult();

		// A null result gives false; otherwise the answer is what MoneyHelper.isMaior reports for
		// the count against zero.
		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}
	
	/**
	 * Verifica se tem contrato ligado ao grupo
	 */
	@Override
	public boolean temContrato(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM contrato_corporativo ");
		sb.append("where activo = :activo ");
		sb.append("and grupocontrato_id = :id ");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		
		BigDecimal qtde = (BigDecimal) query.uniqueResult();

		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}
	
	/**
	 * Verifica se tem expresso ligado a algum contrato do grupo
	 */
	@Override
	public boolean temExpresso(Long id) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(*) ");
		sb.append("FROM expresso ex ");
		// Only expresso rows are filtered by activo; the joined contract's own state is not
		// checked. The count is only compared with zero, so duplicated join rows cannot change the
		// answer.
		sb.append("inner join contrato_corporativo cc on ex.contrato_id = cc.contrato_id ");
		sb.append("where ex.activo = :activo ");
		sb.append("and cc.grupocontrato_id = :id ");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setInteger("activo", ActivoUtil.ATIVO);
		query.setLong("id", id);
		
		BigDecimal qtde = (BigDecimal) query.uniqueResult();

		return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<GrupoContrato> buscarGruposSinLegalizadorActivo(){
		// HQL size() becomes a count over the mapped collection, so only groups with no element at
		// all in legalizadoresGrupoContrato qualify.
		String hql = "FROM GrupoContrato gc WHERE gc.activo = true AND size(gc.legalizadoresGrupoContrato) = 0";
		return (List<GrupoContrato>) getSession().createQuery(hql).list();
	}
	
}
