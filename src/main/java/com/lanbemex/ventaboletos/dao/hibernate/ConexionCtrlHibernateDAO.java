/*
 * Queries connection control records, each linking an origin stop to a destination stop, and
 * builds view objects for them. One path loads a single control's stored connections by reusing
 * the SQL prefix and row mapper of the injected route configuration DAO, then sorts the result.
 * Another path runs its own native join with the stop table to get stop names for a given origin
 * and destination. There is also a native delete that clears today's pricing connection values for
 * one pricing record.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.vo.conexion.OrdenarLocalidadesGeradas;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conexionCtrlDAO")
public class ConexionCtrlHibernateDAO extends GenericHibernateDAO<ConexionCtrl, Long>
		implements ConexionCtrlDAO {

	/**
	 * Field-injected after construction. It supplies the SQL prefix and the row transformation
	 * used by the id-based carregarConexoesCadastradas, so the two classes must agree on the
	 * column order.
	 */
	@Autowired
	private ConexionRutaConfHibernateDAO confRutaDAO;
	
	@Autowired
	public ConexionCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ConexionCtrl> buscarConexionesCtrl(Integer origenId, Integer destinoId) {
		StringBuilder sb = new StringBuilder();
		sb.append(" from   ConexionCtrl ");
		sb.append(" where  activo = 1 ");
		// Each filter is added only when its argument is non-null. With both null, every active
		// control is returned. The Integer values are appended as literal numbers in the HQL.
		if (origenId != null)
			sb.append("	and origenId =  ").append(origenId);
		
		if (destinoId != null)
			sb.append("	and destinoId =  ").append(destinoId);
		
		Query query = getSession().createQuery(sb.toString());
		return query.list();
	}

	@Override
	public List<ConexionCtrl> buscarTodasConexionesCtrlPricing() {
		StringBuilder sb = new StringBuilder();
		sb.append(" from   ConexionCtrl ");
		sb.append(" where  activo = 1 and indPricing = 1 ");
		Query query = getSession().createQuery(sb.toString());
		return query.list();
	}

	@Override
	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Long conexionctrlId) {
		// A null id gives null, not an empty list, so callers must check for null.
		if (conexionctrlId == null) return null;
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append(confRutaDAO.getSQLCarregarConexoesCadastradas())
			  .append(" where ")
			  .append(" coctrl.activo = 1 and coctrl.conexionctrl_id = :conexionctrl_id ");
		
		Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("conexionctrl_id", conexionctrlId);
		
		List<ParadaVOConexionRuta> localidadesCombinadas = new ArrayList<ParadaVOConexionRuta>(0);
		
		List<ConexionCtrl> listConexionCtrl = new ArrayList<ConexionCtrl>(0);
		List<ConexionCtrlVO> listConexionCtrlVO = new ArrayList<ConexionCtrlVO>(0);
		List<Object[]> result = qr.list();

		// Transformar objetos de parada em objetos ParadaVOConexionRuta
		confRutaDAO.transformarObjetosConexao(localidadesCombinadas, listConexionCtrl, listConexionCtrlVO, result);
		
		// The sort happens after the mapper runs, because the order comes from the
		// OrdenarLocalidadesGeradas comparator and not from the SQL.
		Collections.sort(localidadesCombinadas, new OrdenarLocalidadesGeradas());
		return localidadesCombinadas;
	}
	
	/** BUSCAR ID CONEXAO_CTRL PELO ID DE ORIGEM E DESTINO */
	@Override
	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Integer origenId, Integer destinoId, Long conexionctrlId) {
		// Both ends are required, and a missing one gives null. The control id is optional and
		// narrows the result further.
		if (origenId == null || destinoId == null) return null;
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append(" select distinct ")
			  .append(" 	origem.descparada as origem, destino.descparada as destino, c.conexionctrl_id ")
			  .append(" from")
			  .append(" 	conexion_ctrl c inner join ")
			  .append(" 	parada origem on origem.parada_id = c.origen_id inner join ")
			  .append(" 	parada destino on destino.parada_id = c.destino_id ")
			  .append(" where ")
			  .append(" c.activo = 1 and c.indpricing = 1 and c.origen_id = :origenId  and c.destino_id = :destinoId  ");
		
		// The clause and its parameter binding are both guarded by the same null check. A bound
		// name with no placeholder, or the reverse, would fail at execution.
		if (conexionctrlId != null)
			sQuery.append(" and c.conexionctrl_id = :conexionctrlId ");
		
		Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("origenId", origenId);
		qr.setParameter("destinoId", destinoId);
		if (conexionctrlId != null)
			qr.setParameter("conexionctrlId", conexionctrlId);
		
		List<ParadaVOConexionRuta> localidadesCombinadas = new ArrayList<ParadaVOConexionRuta>(0);
		
		List<Object[]> result = qr.list();
		for (Object[] tupla : result) {
			Parada paradaOrigem = new Parada(origenId, null, tupla[0].toString());
			Parada paradaDestino = new Parada(destinoId, null, tupla[1].toString());
			// After binding, the parameter is reused to hold each row's own id. Columns 0 and 1
			// are the origin and destination names, and column 2 is parsed from its text form.
			conexionctrlId = Long.valueOf(tupla[2].toString());
			
			ConexionCtrlVO conex = new ConexionCtrlVO(origenId, destinoId);
			conex.setConexionctrlId(conexionctrlId);
			conex.setIndPricing(true);
			conex.setOrigenId(origenId);
			conex.setDestinoId(destinoId);
			
			ParadaVOConexionRuta parada = new ParadaVOConexionRuta();
			parada.setParadaOrigem(paradaOrigem);
			parada.setParadaDestino(paradaDestino);
			parada.setConexionCtrl(conex);
			localidadesCombinadas.add(parada);
		}
		return localidadesCombinadas;
	}

	@Override
	public void limparPesquisaPricingConexao(Integer pricingId) {
		// TRUNC removes the time part on both sides, so only rows for this pricing id modified on
		// the current database date are deleted. For example, older rows for the same pricing id
		// are kept.
		StringBuilder sQuery = new StringBuilder("DELETE FROM PRICING_CONEXAO_VALOR WHERE PRICING_ID = :pricingId AND TRUNC(FECMODIF) = TRUNC(SYSDATE) ");		
		SQLQuery qrUpdate = getSession().createSQLQuery(sQuery.toString());
		qrUpdate.setParameter("pricingId", pricingId);
		qrUpdate.executeUpdate();
	}
}
