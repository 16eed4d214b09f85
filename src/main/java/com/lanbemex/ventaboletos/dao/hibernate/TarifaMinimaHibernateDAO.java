/*
 * Reads and writes TarifaMinima rows through Hibernate for a Spring repository bean, and every
 * lookup is limited to active rows. The Criteria searches take one of three forms: they skip null
 * filters, they compare every field as given, or they let a row match through a wildcard value (-1
 * or Parada.ID_PARADA_TODOS). obtenerTarifaMinima builds an HQL query in the same wildcard style,
 * ranks the matches and returns one amount. Two transactional methods save and merge
 * TarifaMinimaCategoria links.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaMinimaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("tarifaMinimaDAO")
public class TarifaMinimaHibernateDAO extends GenericHibernateDAO<TarifaMinima, Integer> implements TarifaMinimaDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory, and it is handed to the
	 * inherited setter before any query method can run.
	 */
	@Autowired
	public TarifaMinimaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<TarifaMinima> obtenerTodos() {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<TarifaMinima> pesquisar(Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio,
			Moneda moneda, VigenciaTarifa vigenciaTarifa) {
		// Each of marca, origem, destino, claseServicio and vigenciaTarifa narrows the search only
		// when it is non-null, so with all of them null every active row is returned.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (marca != null)
			c.add(Restrictions.eq("marca", marca));
		if (origem != null)
			c.add(Restrictions.eq("origem", origem));
		if (destino != null)
			c.add(Restrictions.eq("destino", destino));
		if (claseServicio != null)
			c.add(Restrictions.eq("claseServicio", claseServicio));
		if (vigenciaTarifa != null)
			c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		return c.list();
	}

	@Override
	public List<TarifaMinima> pesquisarPlaza(Marca marca, Parada origem, Parada destino, ClaseServicio claseServicio,
			Plaza plaza) {
		// This uses the same null-skipping pattern as pesquisar, with plaza in place of the
		// validity period; for example, passing only a non-null plaza returns the same rows as
		// buscarPorPlaza.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		if (marca != null)
			c.add(Restrictions.eq("marca", marca));
		if (origem != null)
			c.add(Restrictions.eq("origem", origem));
		if (destino != null)
			c.add(Restrictions.eq("destino", destino));
		if (claseServicio != null)
			c.add(Restrictions.eq("claseServicio", claseServicio));
		if (plaza != null)
			c.add(Restrictions.eq("plaza", plaza));
		return c.list();
	}

	@Override
	public List<TarifaMinima> buscarPorPlaza(Plaza plaza) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("plaza", plaza));
		return c.list();
	}

	@Override
	public List<TarifaMinima> pesquisar(BigDecimal valor, Moneda moneda, Plaza plaza, Marca marca, Parada origem,
			Parada destino, ClaseServicio claseServicio) {
		// Unlike the searches above, no argument is skipped when null: all seven go straight into
		// equality tests.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("importetarifa", valor));
		c.add(Restrictions.eq("moneda", moneda));
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("origem", origem));
		c.add(Restrictions.eq("destino", destino));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("plaza", plaza));
		return c.list();
	}

	@Override
	public List<TarifaMinima> pesquisar(TarifaMinima tarifaMinima) {
		// The eight fixed fields of the given fare are compared exactly as they are set, and
		// importetarifa is not part of the match.
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("moneda", tarifaMinima.getMoneda()));
		c.add(Restrictions.eq("marca", tarifaMinima.getMarca()));
		c.add(Restrictions.eq("origem", tarifaMinima.getOrigem()));
		c.add(Restrictions.eq("destino", tarifaMinima.getDestino()));
		c.add(Restrictions.eq("claseServicio", tarifaMinima.getClaseServicio()));
		c.add(Restrictions.eq("plaza", tarifaMinima.getPlaza()));
		c.add(Restrictions.eq("orgaoConcedente", tarifaMinima.getOrgaoConcedente()));
		c.add(Restrictions.eq("vigenciaTarifa", tarifaMinima.getVigenciaTarifa()));
		// Ruta, region and coefficient narrow the search only when set, so a fare without them
		// matches rows whatever those three hold.
		if (tarifaMinima.getRuta() != null) {
			c.add(Restrictions.eq("ruta", tarifaMinima.getRuta()));
		}
		if (tarifaMinima.getRegionMetropolitana() != null) {
			c.add(Restrictions.eq("regionMetropolitana", tarifaMinima.getRegionMetropolitana()));
		}
		if (tarifaMinima.getCoeficienteTarifa() != null) {
			c.add(Restrictions.eq("coeficienteTarifa", tarifaMinima.getCoeficienteTarifa()));
		}
		return c.list();
	}

	@Override
	public List<TarifaMinima> pesquisarOrigemDestinoTodos(Marca marca, Parada origem, Parada destino,
			ClaseServicio claseServicio, Moneda moneda, VigenciaTarifa vigenciaTarifa) {
		// Each endpoint matches either the stop given or the stop whose id is
		// Parada.ID_PARADA_TODOS, so fares defined for all stops come back together with the
		// specific ones.
		final Criteria criterioBusca = getSession().createCriteria(getPersistentClass());

		final Disjunction disjunctionOrigem = Restrictions.disjunction();
		final Criterion cOrigem = Restrictions.eq("origem", origem);
		final Criterion cOrigemTodos = Restrictions.eq("origem.paradaId", Parada.ID_PARADA_TODOS);
		disjunctionOrigem.add(cOrigem);
		disjunctionOrigem.add(cOrigemTodos);
		criterioBusca.add(disjunctionOrigem);

		final Disjunction disjunctionDestino = Restrictions.disjunction();
		final Criterion cDestino = Restrictions.eq("destino", destino);
		final Criterion cDestinoTodos = Restrictions.eq("destino.paradaId", Parada.ID_PARADA_TODOS);
		disjunctionDestino.add(cDestino);
		disjunctionDestino.add(cDestinoTodos);
		criterioBusca.add(disjunctionDestino);

		// Currency and validity period are compared as given, with no wildcard alternative.
		criterioBusca.add(Restrictions.eq("activo", Boolean.TRUE));
		criterioBusca.add(Restrictions.eq("moneda", moneda));
		criterioBusca.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));

		// Brand id -1 and class id -1 work as wildcards in the same way. No ordering is applied,
		// so specific and wildcard rows come back mixed.
		criterioBusca.add(
				Restrictions.or(Restrictions.eq("marca", marca), Restrictions.eq("marca.marcaId", (short) -1)));
		criterioBusca.add(Restrictions.or(Restrictions.eq("claseServicio", claseServicio),
				Restrictions.eq("claseServicio.claseservicioId", -1)));

		return criterioBusca.list();
	}

	@Override
	public List<TarifaMinima> buscarPorMarcaMoneda(Marca marca, Moneda moneda) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("moneda", moneda));
		return c.list();
	}

	@Override
	public List<TarifaMinima> buscarPorClaseServicioMoneda(ClaseServicio claseServicio, Moneda moneda) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("moneda", moneda));
		return c.list();
	}

	@Override
	public List<TarifaMinima> buscarPorPlazaMoneda(Plaza plaza, Moneda moneda) {
		final Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("plaza", plaza));
		c.add(Restrictions.eq("moneda", moneda));
		return c.list();
	}

	@Override
	@Transactional
	public TarifaMinimaCategoria adicionarTarifaMinimaCategoria(TarifaMinimaCategoria tarifaMinimaCategoria) {
		// The same instance passed in is returned after save has made it persistent in the current
		// session.
		getSession().save(tarifaMinimaCategoria);
		return tarifaMinimaCategoria;
	}

	@Override
	@Transactional
	public void removerTarifaMinimaCategoria(TarifaMinimaCategoria tarifaMinimaCategoria) {
		// Merge copies the object's state onto the persistent instance within the transaction, and
		// the copy that merge returns is not handed back to the caller.
		getSession().merge(tarifaMinimaCategoria);
	}

	@Transactional
	@Override
	public BigDecimal obtenerTarifaMinima(Integer claseServicioId, Integer marcaId, Integer origenConsultaId,
			Integer destinoConsultaId, Integer plazaId, Integer monedaId, Integer rutaId, Integer categoriaId) {
		// The result stays zero when no row matches.
		BigDecimal tarifaMinima = BigDecimal.ZERO;

		// Every id filter accepts the requested id or -1, and the stop filters also accept null,
		// so rows defined for any plaza, class, brand, stop or route qualify alongside exact ones.
		// Stops are checked against the fare's own origem and destino and also against its
		// metropolitan region's stop list, which is joined once as ori and once as des. These
		// collection joins can repeat a fare in the result, but only the first row is read, so
		// repeats do not change the amount.
		final StringBuilder hql = new StringBuilder(
				"select tm from TarifaMinima tm ").append("left join tm.orgaoConcedente oc ")
						.append("left join tm.tarifaMinimaCategorias tmc ").append("left join tm.vigenciaTarifa vige ")
						.append("left join tm.regionMetropolitana.paradaList ori ")
						.append("left join tm.regionMetropolitana.paradaList des ").append("where tm.activo = 1 ")
						.append("and tm.plaza.plazaId in (:plazaId, -1) ")
						.append("and tm.claseServicio.claseservicioId in (:claseServId, -1) ")
						.append("and tm.marca.marcaId in (:marcaId, -1) ")
						.append("and (ori.paradaId in (:origenId, -1) or ori.paradaId is null  )  ")
						.append("and (des.paradaId in (:destinoId,-1) or des.paradaId is null  )  ")
						.append("and (tm.origem.paradaId in (:origenId, -1) or tm.origem.paradaId is null) ")
						.append("and (tm.destino.paradaId in (:destinoId, -1) or tm.destino.paradaId is null) ")
						.append("and (tm.ruta.rutaId is null or tm.ruta.rutaId in (:rutaId, -1)) ");
		// This clause and the categoriaId binding further down must stay paired, because Hibernate
		// rejects a query with an unbound named parameter and also a binding for a name the query
		// lacks. A fare with no category rows still passes through tmc is null.
		if (categoriaId != null)
			hql.append("and (tmc is null or tmc.categoria.categoriaId in (:categoriaId, -1)) ");

		// The agency test passes a fare that has no agency or agency -1, or whose agency equals
		// the one owning the requested route. Inside that subquery AND binds tighter than OR, so a
		// route section must match origin, destination and one of its three coefficients, unless
		// the fare has no coefficient at all. Validity is checked against the database's sysdate.
		// Descending order puts specific ids ahead of -1: a row for plaza 5 sorts before a plaza
		// -1 row, and ties fall to origin, destination, class and brand in that order.
		hql.append(" and tm.moneda.monedaId = :monedaId ")
				.append(" and (oc is null or oc.orgaoConcedenteId = -1 or oc.orgaoConcedenteId = ")
				.append(" (select distinct r.orgaoConcedente.orgaoConcedenteId from Ruta r")
				.append(" left join r.rutaCombinacionList rc").append(" left join rc.tramo tr")
				.append(" left join tr.lsOrgaoTramo ot").append("\twhere rc.ruta.rutaId = :rutaId")
				.append(" and (tm.coeficienteTarifa.coeficienteId in ")
				.append(" (ot.coeficienteTarifa1.coeficienteId, ot.coeficienteTarifa2.coeficienteId, ot.coeficienteTarifa3.coeficienteId ) ")
				.append(" and tr.origem = :origenId ").append(" and tr.destino = :destinoId ")
				.append(" or tm.coeficienteTarifa is null )  )) ")
				.append(" and sysdate between vige.feciniciovigencia and vige.fecfinvigencia ")
				.append(" order by tm.plaza.plazaId desc, tm.origem.paradaId desc, ")
				.append(" tm.destino.paradaId desc, tm.claseServicio.claseservicioId desc, ")
				.append(" tm.marca.marcaId desc");

		Query miQry = getSession().createQuery(hql.toString());
		// setInteger takes a primitive int, so a null in any of these seven ids fails with a
		// NullPointerException when it is unboxed; only categoriaId may be null.
		miQry.setInteger("plazaId", plazaId);
		miQry.setInteger("claseServId", claseServicioId);
		miQry.setInteger("marcaId", marcaId);
		miQry.setInteger("origenId", origenConsultaId);
		miQry.setInteger("destinoId", destinoConsultaId);
		miQry.setInteger("monedaId", monedaId);
		miQry.setInteger("rutaId", rutaId);
		if (categoriaId != null)
			miQry.setInteger("categoriaId", categoriaId);

		final List<TarifaMinima> listTarifaMinima = miQry.list();
		// Under the ordering above the first row is the most specific match, and its amount
		// becomes the result.
		if (!listTarifaMinima.isEmpty())
			tarifaMinima = listTarifaMinima.get(0).getImportetarifa();

		return tarifaMinima;
	}
}
