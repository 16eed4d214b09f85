package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaLinhaDAO;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository over the routes (linhas) an embarked-sale operator may sell. The route lists take the
 * operator by the id of its user, as the embarked-sale synchronisation sends it.
 */
@Repository("operadorEmbarcadaLinhaDAO")
public class OperadorEmbarcadaLinhaHibernateDAO extends GenericHibernateDAO<OperadorEmbarcadaLinha, Long>
		implements OperadorEmbarcadaLinhaDAO {

	@Autowired
	public OperadorEmbarcadaLinhaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Every route row of the operator, active or not.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<OperadorEmbarcadaLinha> buscarPorOperador(OperadorEmbarcada operadorEmbarcada) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("operadorEmbarcada", operadorEmbarcada));
		// No activo filter, so deactivated route rows are included.
		return c.list();
	}

	/**
	 * The active routes of the active operator of the user, with their granting authority and
	 * service class, ordered by route number.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RutaVO> getListaRutaVO(Integer operadorId) {
		StringBuilder hql = new StringBuilder();
		// The selected columns must stay in the order and types of the RutaVO constructor.
		hql.append(" select new com.lanbemex.ventaboletos.vo.ruta.RutaVO(r.rutaId, r.numRuta, r.prefixo, r.descruta, ");
		hql.append("        oc.orgaoConcedenteId, oc.descOrgao, oc.indValDocObligatorioEmbarcada, r.indSentidoIda, ");
		hql.append("        cs.claseservicioId, cs.descclase, r.indTribTarifa, r.indTribTaxaEmbarque, r.indTribPedagio) ");
		hql.append(" from OperadorEmbarcadaLinha l join l.ruta r join l.operadorEmbarcada o ");
		// Inner joins: a route without a granting authority or service class is left out.
		hql.append("      join r.orgaoConcedente oc join r.claseServicio cs ");
		// One parameter requires the route row, the operator and the route itself all to be
		// active.
		hql.append(" where l.activo = :activo and o.activo = :activo and r.activo = :activo ");
		// operadorId is the user's id, not the operator's own id.
		hql.append("   and o.usuario.usuarioId = :operadorId ");
		hql.append(" order by r.numRuta ");

		Query query = getSession().createQuery(hql.toString());
		query.setBoolean("activo", true);
		query.setInteger("operadorId", operadorId);
		return query.list();
	}

	/**
	 * Only the ids of the routes getListaRutaVO returns.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getListaResumidaRutaVO(Integer operadorId) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select r.rutaId ");
		// Without the joins to orgaoConcedente and claseServicio, a route lacking either is still
		// listed here.
		hql.append(" from OperadorEmbarcadaLinha l join l.ruta r join l.operadorEmbarcada o ");
		hql.append(" where l.activo = :activo and o.activo = :activo and r.activo = :activo ");
		hql.append("   and o.usuario.usuarioId = :operadorId ");
		hql.append(" order by r.numRuta ");

		Query query = getSession().createQuery(hql.toString());
		query.setBoolean("activo", true);
		query.setInteger("operadorId", operadorId);
		return query.list();
	}
}
