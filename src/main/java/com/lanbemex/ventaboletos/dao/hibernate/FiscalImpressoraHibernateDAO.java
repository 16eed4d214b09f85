/*
 * Reads and writes the fiscal printer setup kept per company: non-fiscal totalizers, payment
 * methods and managerial report items. Every read keeps only rows whose activo flag is set, so a
 * row with activo off disappears from all of these lookups. List lookups by company id use HQL,
 * while single-row lookups use Criteria with equality on the company and type fields. All methods
 * share the current Hibernate session; inserts and most updates flush at once, so database errors
 * surface inside the call rather than at commit.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalImpressoraDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "fiscalImpressoraDAO")
public class FiscalImpressoraHibernateDAO extends GenericHibernateDAO<FiscalImpressora, java.lang.Integer> implements FiscalImpressoraDAO {

	/**
	 * The session factory is injected by the name sessionFactory and handed to the base class,
	 * which then supplies getSession to every method here.
	 */
	@Autowired
	public FiscalImpressoraHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Matches on the company id rather than on an Empresa object, so a caller holding only the id
	 * can load all active totalizers of that company; an unknown id gives an empty list.
	 */
	@Override
	public List<FiscalTotnaofiscalEmpresa> buscarTotsNaoFiscaisEmpresa(Integer empresaEcfId) {

		StringBuilder impostoHql = new StringBuilder();
		impostoHql.append(" select e");
		impostoHql.append(" from FiscalTotnaofiscalEmpresa e");
		impostoHql.append(" where e.activo = 1 and e.empresa.id = :empresaEcfId");

		// The id is bound as a named parameter, not concatenated into the HQL text.
		Query qry = getSession().createQuery(impostoHql.toString());
		qry.setParameter("empresaEcfId", empresaEcfId);

		return qry.list();
	}

	/**
	 * Same query shape as the totalizer lookup, applied to the company's payment-method mappings.
	 */
	@Override
	public List<FiscalFormapagoEmpresa> buscarFormaPagoEmpresa(Integer empresaEcfId) {

		StringBuilder impostoHql = new StringBuilder();
		impostoHql.append(" select e");
		impostoHql.append(" from FiscalFormapagoEmpresa e");
		impostoHql.append(" where e.activo = 1 and e.empresa.id = :empresaEcfId");

		Query qry = getSession().createQuery(impostoHql.toString());
		qry.setParameter("empresaEcfId", empresaEcfId);

		return qry.list();
	}

	/**
	 * Same query shape again, for the company's managerial report items.
	 */
	@Override
	public List<FiscalRelgerencialEmpresa> buscarItensRelgerencialEmpresa(Integer empresaEcfId) {

		StringBuilder impostoHql = new StringBuilder();
		impostoHql.append(" select e");
		impostoHql.append(" from FiscalRelgerencialEmpresa e");
		impostoHql.append(" where e.activo = 1 and e.empresa.id = :empresaEcfId");

		Query qry = getSession().createQuery(impostoHql.toString());
		qry.setParameter("empresaEcfId", empresaEcfId);
		List<FiscalRelgerencialEmpresa> list = qry.list();
		
		return list;

	}
	
	/**
	 * Not scoped to any company: it returns every active FormaPago whose impfiscal flag is 1.
	 */
	@SuppressWarnings("unchecked")
	public List<FormaPago> buscarFormaPagoAplicacaoImpfiscal() {
		
		StringBuilder impostoHql = new StringBuilder();
		impostoHql.append(" select e");
		impostoHql.append(" from FormaPago e");
		impostoHql.append(" where e.activo = 1 and e.impfiscal = 1");

		Query qry = getSession().createQuery(impostoHql.toString());
		
		List<FormaPago> list = qry.list();
		
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FiscalTotnaofiscalEmpresa> obtenerTodosTotnaofiscalEmpresa() {
		// No company filter, so the result holds active totalizers of all companies.
		Criteria criteria = getSession().createCriteria(FiscalTotnaofiscalEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));

		return criteria.list();

	}

	/**
	 * If the id has no row, or the row is inactive, the result is null.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa obtenerIDTotnaofiscalEmpresa(Long id) {
		Criteria criteria = getSession().createCriteria(FiscalTotnaofiscalEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));		
		criteria.add(Restrictions.eq("fiscaltotnaofiscalId", id));
		
		return (FiscalTotnaofiscalEmpresa) criteria.uniqueResult();
	}

	/**
	 * uniqueResult returns null when nothing matches and throws NonUniqueResultException when more
	 * than one active row has the same company and totalizer type. This overload therefore needs
	 * at most one active row per company and type.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa,
			String tipoTotalizador) {

		Criteria criteria = getSession().createCriteria(FiscalTotnaofiscalEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("tipototalizador", tipoTotalizador));
		
		return (FiscalTotnaofiscalEmpresa) criteria.uniqueResult();
	}

	/**
	 * Adds the description to the filter, so a company may keep several totalizers of one type as
	 * long as their descriptions differ.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa, String tipoTotalizador, String descEcf) {
		Criteria criteria = getSession().createCriteria(FiscalTotnaofiscalEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("tipototalizador", tipoTotalizador));
		criteria.add(Restrictions.eq("descricao", descEcf));

		return (FiscalTotnaofiscalEmpresa) criteria.uniqueResult();
	}

	/**
	 * The narrowest overload: it also matches the extra-event type, which allows one row per
	 * company, type, description and event type.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa buscarTotNaoFiscal(Empresa empresa, String tipoTotalizador, String descEcf,
			TipoEventoExtra tipoeventoextra) {
		Criteria criteria = getSession().createCriteria(FiscalTotnaofiscalEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("tipototalizador", tipoTotalizador));
		criteria.add(Restrictions.eq("descricao", descEcf));
		criteria.add(Restrictions.eq("tipoeventoextra", tipoeventoextra));
		
		return (FiscalTotnaofiscalEmpresa) criteria.uniqueResult();
	}
	
	
	/**
	 * save followed by flush sends the insert right away, so the generated id and any constraint
	 * violation are known before the method returns.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa suscribirTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad) {
		getSession().save(entidad);
		getSession().flush();
		return entidad;
	}
	
	/**
	 * Unlike the other update methods there is no flush here, so the merged change reaches the
	 * database only at the session's next flush or commit.
	 */
	@Override
	public FiscalTotnaofiscalEmpresa actualizarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad) {
		getSession().merge(entidad);
		return entidad;
	}

	/**
	 * Nothing is deleted: the entity's current state is merged and flushed. Because every read
	 * here filters on activo, the row stops being returned only if that state has activo off.
	 */
	@Override
	public void borrarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad) {
		getSession().merge(entidad);
		getSession().flush();
		
	}

	/**
	 * Active payment-method mappings of all companies.
	 */
	@Override
	public List<FiscalFormapagoEmpresa> obtenerTodosFormapagoEmpresa() {
		Criteria criteria = getSession().createCriteria(FiscalFormapagoEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		return criteria.list();
	}

	@Override
	public FiscalFormapagoEmpresa obtenerIDFormapagoEmpresa(Long id) {
		Criteria criteria = getSession().createCriteria(FiscalFormapagoEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("fiscalformapagoempresaId", id));
		
		return (FiscalFormapagoEmpresa) criteria.uniqueResult();
	}

	@Override
	public FiscalFormapagoEmpresa suscribirFormapagoEmpresa(FiscalFormapagoEmpresa entidad) {
		getSession().save(entidad);
		getSession().flush();
		return entidad;
	}

	/**
	 * Returns null if the company has no active mapping of that payment type; it throws if there
	 * are several.
	 */
	@Override
	public FiscalFormapagoEmpresa buscarFormaPago(Empresa empresa, String tipoformapago) {
		Criteria criteria = getSession().createCriteria(FiscalFormapagoEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("tipoformapago", tipoformapago));
		
		return (FiscalFormapagoEmpresa) criteria.uniqueResult();
	}

	/**
	 * Narrows the previous lookup by description, so several active rows of one payment type can
	 * be told apart.
	 */
	@Override
	public FiscalFormapagoEmpresa buscarFormaPago(Empresa empresa, String tipoformapago, String descEcf) {
		Criteria criteria = getSession().createCriteria(FiscalFormapagoEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("descricao", descEcf));
		criteria.add(Restrictions.eq("tipoformapago", tipoformapago));
		
		return (FiscalFormapagoEmpresa) criteria.uniqueResult();
	}
	
	/**
	 * The managerial report counterpart of buscarFormaPago: null when there is no match, and an
	 * exception if more than one active row matches.
	 */
	@Override
	public FiscalRelgerencialEmpresa buscarRelGerencial(Empresa empresa, String tipoRelGerencial) {
		Criteria criteria = getSession().createCriteria(FiscalRelgerencialEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		criteria.add(Restrictions.eq("empresa", empresa));
		criteria.add(Restrictions.eq("tiporelgerencial", tipoRelGerencial));
		
		return (FiscalRelgerencialEmpresa) criteria.uniqueResult();
	}

	/**
	 * merge then flush writes the update immediately.
	 */
	@Override
	public FiscalFormapagoEmpresa actualizacionFormapagoEmpresa(FiscalFormapagoEmpresa entidad) {
		getSession().merge(entidad);
		getSession().flush();
		return entidad;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FiscalRelgerencialEmpresa> obtenerTodosRelgerencialEmpresa() {
		Criteria criteria = getSession().createCriteria(FiscalRelgerencialEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));
		return criteria.list();
	}

	@Override
	public FiscalRelgerencialEmpresa obtenerIDRelgerencialEmpresa(Long id) {
		Criteria criteria = getSession().createCriteria(FiscalRelgerencialEmpresa.class);
		criteria.add(Restrictions.eq("activo", true));		
		criteria.add(Restrictions.eq("fiscalrelgerencialId", id));
		
		return (FiscalRelgerencialEmpresa) criteria.uniqueResult();
	}

	@Override
	public FiscalRelgerencialEmpresa suscribirRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad) {
		getSession().save(entidad);
		getSession().flush();
		return entidad;
	}

	@Override
	public FiscalRelgerencialEmpresa actualizacionRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad) {
		getSession().merge(entidad);
		getSession().flush();
		return entidad;
	}

}
