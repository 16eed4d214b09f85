/*
 * Keeps official tariffs (TarifaOficial) up to date and copies them into the sale tariff tables,
 * using the Hibernate session from the generic base DAO. Most write methods take a complete SQL
 * string from the injected SQLBuilder, run it as a native update and return or discard the
 * affected row count. The other methods build HQL or native SQL inline, with bound parameters or
 * ids joined into the text. copiarParaTarifa runs a fixed sequence: it deletes inactive tariffs,
 * inserts from the official tariffs, reads back the rows to adjust and updates each one, then
 * optionally repeats this for embedded tariffs. atualizarPedagio merges summed toll amounts into
 * tarifa_oficial, and the composition query lets callers compare a stored toll composition with
 * the current toll rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.dao.TarifaOficialDAO;
import com.lanbemex.ventaboletos.dao.sqlbuilder.SQLBuilder;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialComComposicaoDoPedagioVo;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaOficialDAO")
@SuppressWarnings(value = { "all" })
public class TarifaOficialHibernateDAO extends GenericHibernateDAO<TarifaOficial, Integer> implements TarifaOficialDAO {

	// Shared by all instances; records row counts from the inactive-tariff deletes and errors from
	// the toll merge.
	private static Logger log = Logger.getLogger(TarifaOficialHibernateDAO.class);

	// Supplies the SQL text for generation, update, copy and deduplication; this class only
	// executes what it returns.
	@Autowired
	private SQLBuilder sqlBuilder;

	// Spring injects the bean named sessionFactory; passing it to the base class is what lets
	// getSession work in every method below.
	@Autowired
	public TarifaOficialHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	// Each of the first four methods delegates the whole statement to SQLBuilder, runs it as a
	// native update and returns the affected row count, so 0 means nothing matched.
	@Override
	public Integer gerarTarifaPorCoeficiente(Integer rutaId,Integer usuarioId,OrgaoConcedente orgaoConcedente,List<Integer> idsEmpresas,Integer lsCasetaPeaje[]){
		String sql=sqlBuilder.getSQLGerarTarifaOficial(rutaId, usuarioId, orgaoConcedente, idsEmpresas, lsCasetaPeaje);
		int qtd=getSession().createSQLQuery(sql).executeUpdate();
		return qtd;
	}

	@Override
	public Integer gerarTarifaArtesp(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId,List<Integer> idsEmpresas) {
		String sql=sqlBuilder.getSQLGerarTarifaOficialArtesp(rutaId, usuarioId, orgaoConcedenteId, idsEmpresas);
		int qtd=getSession().createSQLQuery(sql).executeUpdate();
		return qtd;
	}


	@Override
	public Integer gerarTabelaZerada(Integer rutaId,Integer usuarioId,Integer orgaoConcedenteId,List<Integer> idsEmpresas,List<Integer> lsParadaId) {
		String sql=sqlBuilder.getSQLGerarTabelaZerada(rutaId, usuarioId, orgaoConcedenteId, idsEmpresas, lsParadaId);
		int qtd=getSession().createSQLQuery(sql).executeUpdate();
		return qtd;
	}

	@Override
	public Integer atualizarTarifaCoeficiente(Integer rutaId, Integer usuarioId, OrgaoConcedente orgaoConcedente) {
		String sql=sqlBuilder.getSQLAtualizarTarifaOficial(rutaId, usuarioId, orgaoConcedente);
		int qtd=getSession().createSQLQuery(sql).executeUpdate();
		return qtd;
	}

	// A null or empty list puts no WHERE clause on the HQL delete, so every TarifaOficial row is
	// removed.
	@Override
	public void limparTarifasOficiais(List<Empresa> lsEmpresaSelected) {
		String query="DELETE FROM TarifaOficial ";

		if(lsEmpresaSelected!=null && !lsEmpresaSelected.isEmpty()){
			query+="WHERE tarifaOficialId IN ( ";
			query+=" SELECT t.tarifaOficialId FROM TarifaOficial t WHERE t.marca.empresa.empresaId IN (";
			// Builds a comma-separated id list and cuts the trailing comma; for companies 4 and 7
			// the text ends "IN (4,7))", which closes both the inner IN and the outer subquery.
			for (Empresa e : lsEmpresaSelected) {
				query+=e.getEmpresaId()+",";
			}
			query=query.substring(0, (query.length() - 1));
			query+="))";
		}

		Query q = getSession().createQuery(query);
		q.executeUpdate();
	}

	// Deletes inactive Tarifa rows in the given validity period that have an active TarifaOficial
	// with the same tramo, marca, clase, moneda, órgão and ruta; empresa and orgao narrow the
	// match only when non-null.
	private void apagarTarifasInativas(VigenciaTarifa vigenciaTarifa, Empresa empresa, OrgaoConcedente orgao) {
		StringBuilder sb = new StringBuilder("");

		sb.append("select ");
		sb.append("	tar.tarifaId   ");
		sb.append("from ");
		sb.append("	Tarifa tar,TarifaOficial tao ");
		sb.append("where ");
		sb.append("	tar.activo=0 ");
		sb.append("	and tao.activo = 1 ");
		sb.append("	and tar.tramo=tao.tramo  ");
		sb.append("	and tar.marca=tao.marca   ");
		sb.append("	and tar.claseServicio =tao.claseServicio   ");
		sb.append("	and tar.moneda=tao.moneda   ");
		sb.append("	and tar.orgaoConcedente=tao.orgaoConcedente ");
		sb.append("	and tar.ruta=tao.ruta ");
		// The same subquery text feeds three deletes, so each of the three Query objects needs its
		// own bindings of the same optional parameters.
		sb.append("	and tar.vigenciaTarifa.vigenciatarifaId = :vigenciaId ");

		if(orgao != null){
			sb.append("	and tar.orgaoConcedente = :orgao ");
		}

		if (empresa != null) {
			sb.append("	and tar.marca.empresa = :empresa ");
		}


		// Rows in TarifaTipoptovta and TarifaCategoria are deleted before Tarifa, so that no row
		// points at a tariff that is already gone.
		Query query = getSession().createQuery("DELETE FROM TarifaTipoptovta WHERE tarifa.tarifaId in ("+sb.toString()+")");
		query.setParameter("vigenciaId", vigenciaTarifa.getVigenciatarifaId());
		if(orgao != null){
			query.setParameter("orgao", orgao);
		}

		if (empresa != null) {
			query.setParameter("empresa", empresa);
		}

		int qtd = query.executeUpdate();
		log.info("qtd TarifaTipoptovta apagada = "+qtd);

		query = getSession().createQuery("DELETE FROM TarifaCategoria WHERE tarifa.tarifaId in ("+sb.toString()+")");
		query.setParameter("vigenciaId", vigenciaTarifa.getVigenciatarifaId());
		if(orgao != null){
			query.setParameter("orgao", orgao);
		}

		if (empresa != null) {
			query.setParameter("empresa", empresa);
		}
		qtd = query.executeUpdate();
		log.info("qtd TarifaCategoria apagada = "+qtd);

		// This delete also requires activo = 0 on the outer Tarifa, which matches the subquery's
		// own filter.
		query = getSession().createQuery("DELETE FROM Tarifa WHERE activo = 0 and tarifaId in ("+sb.toString()+")");
		query.setParameter("vigenciaId", vigenciaTarifa.getVigenciatarifaId());
		if(orgao != null){
			query.setParameter("orgao", orgao);
		}

		if (empresa != null) {
			query.setParameter("empresa", empresa);
		}
		qtd = query.executeUpdate();
		log.info("qtd Tarifa apagada = "+qtd);

	}

	// Order matters: inactive copies are cleared first so the insert starts from a clean set, and
	// the select runs after the insert so it sees the new rows.
	@Override
	public void copiarParaTarifa(VigenciaTarifa vigenciaTarifa, Integer usuarioId, Boolean calculaPedagio, Boolean calculaTarifa, Boolean calculaTaxaEmbarque, Boolean calculaSeguro, Boolean calculaTPP, Boolean calculaEmbarcada, Empresa empresa, OrgaoConcedente orgaoConcedente) {
		apagarTarifasInativas(vigenciaTarifa, empresa, orgaoConcedente);
		SQLQuery querySQL = getSession().createSQLQuery(sqlBuilder.getSQLInserirTarifaPelaTarifaOficial(vigenciaTarifa.getVigenciatarifaId(), usuarioId, empresa, orgaoConcedente));
		querySQL.executeUpdate();
		querySQL = getSession().createSQLQuery(sqlBuilder.getSQLSelecionarTarifaPorTarifaOficalParaAtualizar(vigenciaTarifa.getVigenciatarifaId(), empresa, orgaoConcedente));
		// ALIAS_TO_ENTITY_MAP returns each row as a map from column alias to value, which is
		// handed unchanged to SQLBuilder to build that row's update.
		querySQL.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> dados = querySQL.list();

		// One native update per selected row; the calcula flags decide which price components
		// SQLBuilder includes in each update.
		for (Map<String, Object> dado : dados) {
			querySQL = getSession().createSQLQuery(sqlBuilder.getSQLAtualizarTarifaPorTarifaOfical(dado, usuarioId, calculaPedagio, calculaTarifa, calculaTaxaEmbarque, calculaSeguro, calculaTPP));
			querySQL.executeUpdate();
		}

		// Boolean.TRUE.equals treats a null flag as false, so embedded tariffs are only processed
		// on an explicit true.
		if(Boolean.TRUE.equals(calculaEmbarcada)) {
			copiarParaTarifaEmbarcada(vigenciaTarifa, usuarioId, calculaPedagio, calculaTarifa, calculaTaxaEmbarque, calculaSeguro, calculaTPP, calculaEmbarcada, empresa, orgaoConcedente);
		}
	}

	// Applies the same delete, insert, select and per-row update steps as copiarParaTarifa, but on
	// TarifaEmbarcada; calculaEmbarcada is accepted but never used in its body.
	private void copiarParaTarifaEmbarcada(VigenciaTarifa vigenciaTarifa, Integer usuarioId, Boolean calculaPedagio, Boolean calculaTarifa, Boolean calculaTaxaEmbarque, Boolean calculaSeguro, Boolean calculaTPP, Boolean calculaEmbarcada, Empresa empresa, OrgaoConcedente orgaoConcedente) {
		apagarTarifasEmbarcadasInativas(vigenciaTarifa, empresa, orgaoConcedente);
		SQLQuery querySQL = getSession().createSQLQuery(sqlBuilder.getSQLInserirTarifaEmbarcadaPelaTarifaOficial(vigenciaTarifa.getVigenciatarifaId(), usuarioId, empresa, orgaoConcedente));
		querySQL.executeUpdate();
		querySQL = getSession().createSQLQuery(sqlBuilder.getSQLSelecionarTarifaEmbarcadaPorTarifaOficalParaAtualizar(vigenciaTarifa.getVigenciatarifaId(), empresa, orgaoConcedente));
		querySQL.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> dados = querySQL.list();

		for (Map<String, Object> dado : dados) {
			querySQL = getSession().createSQLQuery(sqlBuilder.getSQLAtualizarTarifaEmbarcadaPorTarifaOfical(dado, usuarioId, calculaPedagio, calculaTarifa, calculaTaxaEmbarque, calculaSeguro, calculaTPP));
			querySQL.executeUpdate();
		}

	}

	// Recomputes boarding fees once per route, walking the list from last to first; idsEmpresas
	// and lsParadaIds go to SQLBuilder unchanged on every pass.
	@Override
	public void atualizarTaxaEmbarque(List<Ruta> lsRuta,Integer usuarioId,Integer orgaoConcedenteId,List<Integer> idsEmpresas,List<Integer> lsParadaIds) {

		// x counts the routes still to process; with three routes it goes 3, 2, 1, reading indexes
		// 2, 1, 0, and the loop stops when it reaches 0.
		int x=0;

		if(lsRuta!=null && !lsRuta.isEmpty()){
			x=lsRuta.size();
		}
		SQLQuery query;
		// Without routes the loop runs once with a null rutaId
		do{
			Integer rutaId=null;
			if(lsRuta!=null && !lsRuta.isEmpty()){
				rutaId=lsRuta.get(x-1).getRutaId();
			}

			// Three updates per route in a fixed order: per km by stop, per km by órgão, then a
			// fixed value by stop; each is built and run as a separate statement.
			query=getSession().createSQLQuery(sqlBuilder.getAtualizarTaxaEmbarquePorKmParada(rutaId, usuarioId, orgaoConcedenteId, idsEmpresas, lsParadaIds));
			query.executeUpdate();
			query=getSession().createSQLQuery(sqlBuilder.getSQLAtualizarTaxaEmbarquePorKmOrgao(rutaId, usuarioId, orgaoConcedenteId, idsEmpresas, lsParadaIds));
			query.executeUpdate();
			query=getSession().createSQLQuery(sqlBuilder.getSQLAtualizarTaxaEmbarquePorParadaFixo(rutaId, usuarioId, orgaoConcedenteId, idsEmpresas, lsParadaIds));
			query.executeUpdate();
			x--;
		}while(x > 0);

	}

	// Each of the next three methods runs one SQLBuilder statement as a native update and returns
	// nothing, so callers cannot see how many rows changed.
	@Override
	public void atualizarSeguroPorKm(Integer rutaId,Integer orgaoId,Integer usuarioId,TipoSeguro tipoSeguro) {
		SQLQuery query=getSession().createSQLQuery(sqlBuilder.getSQLAtualizarSeguroPorKm(rutaId,usuarioId,orgaoId,tipoSeguro));
		query.executeUpdate();
	}

	@Override
	public void atualizarPrecioPorTPP(Integer rutaId,Integer orgaoId,Integer usuarioId,TipoSeguro tipoSeguro){
		SQLQuery query=getSession().createSQLQuery(sqlBuilder.getSQLAtualizarPrecioPorTPP(rutaId,usuarioId,orgaoId,tipoSeguro));
		query.executeUpdate();
	}

	@Override
	public void atualizarSeguroPorTarifa(Integer rutaId,Integer orgaoId,Integer usuarioId) {
		SQLQuery query=getSession().createSQLQuery(sqlBuilder.getSQLAtualizarSeguroPorTarifa(rutaId,usuarioId,orgaoId));
		query.executeUpdate();
	}

	// Uses the same optional company filter as limparTarifasOficiais, so a count taken before the
	// delete matches the number of rows it removes.
	@Override
	public long obtenerCount(List<Empresa> lsEmpresaSelected) {

		String query=" select count(*) from  TarifaOficial ";

		if(lsEmpresaSelected!=null && !lsEmpresaSelected.isEmpty()){
			query+="WHERE tarifaOficialId IN ( ";
			query+=" SELECT t.tarifaOficialId FROM TarifaOficial t WHERE t.marca.empresa.empresaId IN (";
			for (Empresa e : lsEmpresaSelected) {
				query+=e.getEmpresaId()+",";
			}
			query=query.substring(0, (query.length() - 1));
			query+="))";
		}

		long qtd=0;
		Query q = getSession().createQuery(query);
		// count(*) always yields one row, and HQL returns it as a Long, so get(0) and the cast
		// hold even when the table is empty.
		qtd=(Long) q.list().get(0);
		return qtd;
	}

	// One HQL update rounds each price through the database function FN_ARREDONDAMENTO_TARIFA,
	// which gets the price, órgão id, the insurance, boarding fee, toll and other amounts, and the
	// boarding-fee flag.
	@Override
	public void aplicarArredondamentoTarifa(Integer orgaoConcedenteId, Integer usuarioId, Boolean taxaEmbarque) {
		StringBuilder sql = new StringBuilder();

		sql.append(" UPDATE TarifaOficial tao ");
		sql.append(" SET tao.precio = FN_ARREDONDAMENTO_TARIFA(tao.precio,tao.orgaoConcedente.orgaoConcedenteId,tao.importeseguro,tao.importetaxaembarque,tao.importepedagio,tao.importeoutros,:txEmbarque), ");
		// Every row this statement updates is also marked active and stamped with the current time
		// and the given user.
		sql.append(" tao.activo = true , ");
		sql.append(" tao.fecmodif= CURRENT_TIMESTAMP(), ");
		sql.append(" tao.usuarioId =:usuarioId ");

		// Without an órgão id there is no WHERE clause, and all TarifaOficial rows are rounded.
		if (orgaoConcedenteId != null) {
			sql.append(" WHERE tao.orgaoConcedente.orgaoConcedenteId = :orgao ");
		}

		Query query = getSession().createQuery(sql.toString());

		if (orgaoConcedenteId != null) {
			query.setParameter("orgao", orgaoConcedenteId);
		}

		// taxaEmbarque is unboxed here, so it must not be null; true is passed to the function as
		// 1 and false as 0.
		query.setInteger("txEmbarque",taxaEmbarque ? 1 : 0);
		query.setParameter("usuarioId", usuarioId);
		query.executeUpdate();

	}

	@Override
	public void atualizarPedagio(){

		StringBuilder sql = new StringBuilder();

		// The custom flag selects between two merges: the first computes tolls for active tariffs
		// only, using return routes for one órgão; the second sums the matching tolls of every
		// tariff and also stores their composition.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.ARTESP_PEDAGIO_IDA_VOLTA_DIV_POR2.getDescricao())) {
			sql.append(" merge into tarifa_oficial  ");
			sql.append(" using  ");
			sql.append(" ( ");
			sql.append(" WITH tarifas_ofic as ( ");
			sql.append(" select tarifaoficial_id, ORGAOCONCEDENTE_ID, ruta_id , origen_id , DESTINO_ID, MARCA_ID  from tarifa_oficial where  activo = 1");
			sql.append(" ),  ");
			// noArtesp sums tolls on the same route, origin and destination, keeping only rows
			// where the route belongs, through ruta_empresa, to the company that owns the tariff's
			// brand.
			sql.append(" 		      noArtesp as (select  p.destino_id dest, p.origen_id as orig , p.ruta_id as idruta ,p.orgaoconcedente_id as idorgao, ");
			sql.append(" 		        p.importepeaje as importe , p.activo as actv,  m.marca_id as marca from peaje p inner join tarifas_ofic tof on ");
			sql.append(" 		      p.ORGAOCONCEDENTE_ID = tof.ORGAOCONCEDENTE_ID and p.ruta_id = tof.ruta_id ");
			sql.append(" 		      and p.ORIGEN_ID = tof.ORIGEN_ID and p.DESTINO_ID = tof.DESTINO_ID and p.activo = 1 ");
			sql.append("              inner join ruta_empresa re on p.ruta_id=re.ruta_id ");
			sql.append("              inner join marca m on m.marca_id=tof.marca_id where re.empresa_id=m.empresa_id), ");
			sql.append(" 		     linha as ( select * from ruta where ruta_id in (select ruta_id from tarifas_ofic   ) )   , ");
			// A return route is another active route with the same prefix, órgão and class, the
			// opposite indsentidoIda, and a numruta equal to the outbound one or one higher; for
			// numruta 100 both 100 and 101 qualify.
			sql.append(" 		     linha_voltaId as (select ru.ruta_id rutavolta_id, t_1.ruta_id as ida from ruta ru  ");
			sql.append(" 		                                 inner join linha t_1 on ru.prefixo like t_1.prefixo  ");
			sql.append(" 		                                 and ru.orgaoconcedente_id = t_1.orgaoconcedente_id  ");
			sql.append(" 		                                 and ru.indsentidoIda <> t_1.indsentidoIda ");
			sql.append(" 		                                 and   (   (ru.numruta like t_1.numruta) or    (ru.numruta like (to_char(to_Number(t_1.numruta)+1)))   ) ");
			sql.append(" 		                                 and ru.ruta_id <> t_1.ruta_id  ");
			sql.append(" 		                                 and ru.claseservicio_id = t_1.claseservicio_id ");
			sql.append(" 		                                 where ru.activo = 1), ");
			sql.append(" 		    artesp as ( ");
			sql.append(" 		      SELECT * ");
			sql.append(" 		      FROM peaje p ");
			sql.append(" 		      INNER JOIN tarifas_ofic tof ");
			sql.append(" 		      ON p.ORGAOCONCEDENTE_ID = tof.ORGAOCONCEDENTE_ID ");
			sql.append(" 		      AND p.ruta_id           = tof.ruta_id ");
			sql.append(" 		      AND p.ORIGEN_ID         = tof.ORIGEN_ID ");
			sql.append(" 		      AND p.DESTINO_ID        = tof.DESTINO_ID ");
			sql.append(" 		      AND p.activo            = 1  ");
			// The second half of the union takes tolls of the return route with origin and
			// destination swapped, so a trip from A to B also picks up the B-to-A tolls of its
			// return line.
			sql.append(" 		      union ");
			sql.append(" 		      SELECT * ");
			sql.append(" 		      FROM peaje p ");
			sql.append(" 		      INNER JOIN tarifas_ofic tof ");
			sql.append(" 		      ON p.ORGAOCONCEDENTE_ID = tof.ORGAOCONCEDENTE_ID ");
			sql.append(" 		      AND p.ruta_id           = (select rutavolta_id from  linha_voltaId where linha_voltaId.ida =  tof.ruta_id) ");
			sql.append(" 		      AND p.DESTINO_ID         = tof.ORIGEN_ID ");
			sql.append(" 	          AND p.ORIGEN_ID        = tof.DESTINO_ID ");
			sql.append(" 		      AND p.activo            = 1 ");
			sql.append(" 		      AND p.ruta_id           = (select rutavolta_id from  linha_voltaId where linha_voltaId.ida =  tof.ruta_id) ");
			sql.append(" 		    ) , ");
			sql.append(" 		    resultado as ( ");
			sql.append(" 		    select distinct tof.tarifaoficial_id tarifaoficial_id, tof.ruta_id as ruta, ");
			sql.append(" 		          ( case  tof.orgaoconcedente_id ");
			// For tariffs of that órgão the outbound and return tolls are rounded, added and
			// halved: 4.00 each way gives (4.00 + 4.00) / 2 = 4.00. Other órgãos use the noArtesp
			// sum.
			sql.append(" 		            when 21 then ( select (sum(round(importepeaje,2))/2) from artesp ar where ar.tarifaoficial_id  = tof.tarifaoficial_id ) ");
			sql.append(" 		            else (  select distinct sum(noar.importe) from noArtesp noar where noar.idorgao = tof.ORGAOCONCEDENTE_ID and noar.idruta = tof.ruta_id ");
			sql.append(" 		                    and noar.ORIG = tof.ORIGEN_ID and noar.DEST = tof.DESTINO_ID and noar.actv = 1  )  ");
			sql.append(" 		            end ) importepeaje from tarifas_ofic tof ");
			sql.append(" 		            ), ");
			sql.append(" 				peaje_tarifas as ( select * from resultado  ) ");
			// The having clause drops tariffs whose sum is null, so the merge leaves their
			// importepedagio unchanged instead of setting it to null.
			sql.append("     select  pf.tarifaoficial_id , sum(round(importepeaje,2)) as soma from peaje_tarifas pf Group by pf.tarifaoficial_id having sum(round(importepeaje,2)) is not null ");
			sql.append("    ");
			sql.append(" ) tarifa_importe ");
			sql.append(" on (tarifa_oficial.tarifaoficial_id =  tarifa_importe.tarifaoficial_id) ");
			sql.append(" when matched then  ");
			sql.append(" update set  ");
			sql.append(" importepedagio = tarifa_importe.soma ");

		} else {
			sql.append(" merge into tarifa_oficial  ");
			sql.append(" using  ");
			sql.append(" ( ");
			sql.append("   WITH tarifas_ofic as ( ");
			// This branch does not filter on activo, so inactive official tariffs also get their
			// tolls recalculated.
			sql.append("     select tarifaoficial_id, ORGAOCONCEDENTE_ID, ruta_id , origen_id , DESTINO_ID  from tarifa_oficial ");
			sql.append("   ), ");
			sql.append("   peaje_tarifas as ( ");
			sql.append("     select * from peaje p inner join tarifas_ofic tof on  ");
			sql.append("     p.ORGAOCONCEDENTE_ID = tof.ORGAOCONCEDENTE_ID and p.ruta_id = tof.ruta_id  ");
			sql.append("     and p.ORIGEN_ID = tof.ORIGEN_ID and p.DESTINO_ID = tof.DESTINO_ID  and p.activo = 1 ");
			sql.append("   ) ");
			// Each toll is rounded before summing: 2.345 and 1.10 become 2.35 + 1.10 = 3.45.
			sql.append("     select  pf.tarifaoficial_id , sum(round(importepeaje,2)) as soma,");
			// The composition lists casetapeaje_id;peaje_id pairs ordered by caseta, for example
			// "3;10,5;12"; oberTarifaOficialComComposicaoDoPedagioVo builds its string the same
			// way so the two can be compared.
			sql.append(" LISTAGG(casetapeaje_id||';'||peaje_id,',') WITHIN GROUP (ORDER BY casetapeaje_id) as  composicaoDoPeaje ");
			sql.append(" from peaje_tarifas pf Group by pf.tarifaoficial_id ");
			sql.append("    ");
			sql.append(" ) tarifa_importe ");
			// A tariff with no active matching toll is absent from tarifa_importe, so when matched
			// never fires for it and its stored toll amount and composition stay as they were.
			sql.append(" on (tarifa_oficial.tarifaoficial_id =  tarifa_importe.tarifaoficial_id) ");
			sql.append(" when matched then  ");
			sql.append(" update set  ");
			sql.append(" composicao_do_peaje = tarifa_importe.composicaoDoPeaje,");
			sql.append(" importepedagio = tarifa_importe.soma ");

		}

		// The merge uses Oracle-only syntax, so it runs as plain JDBC on the session's connection,
		// outside the Hibernate query API. An SQLException is logged and rethrown, so callers learn
		// that the tolls were left unchanged.
		Connection conn = getSession().connection();
		try {
			Statement  stmt =  conn.createStatement();
			stmt.executeUpdate(sql.toString());
		} catch (SQLException e) {
			e.printStackTrace();
			log.error("Erro na atualiza\u00e7\u00e3o do ped\u00e1gio");
			throw new RuntimeException(e);
		}

	}

	// Lists active official tariffs with readable descriptions, adding one condition for each
	// filter that is not null; the LEFT JOINs keep a tariff even when a related description row is
	// missing.
	@Override
	public List<TarifaOficialVO> obterTarifaOficialPorFiltroVO(Moneda moneda, Marca marca, List<Marca> lsMarcas, Parada origem, Parada destino, ClaseServicio claseServicio, Ruta ruta, String numRuta, Boolean vende) {

		StringBuilder sql = new StringBuilder(" SELECT ");
		sql.append(" t.tarifaoficial_id tarifaoficialid,");
		sql.append(" t.PRECIO precio,");
		sql.append(" t.PRECIOORIGINAL preciooriginal,");
		sql.append(" t.IMPORTEPEDAGIO importepedagio,");
		sql.append(" t.IMPORTETAXAEMBARQUE importetaxaembarque,");
		sql.append(" t.IMPORTESEGURO importeseguro,");
		sql.append(" t.IMPORTETPP importetpp,");
		sql.append(" t.IMPORTEOUTROS importeoutros,");
		sql.append(" origem.DESCPARADA descparadaOrigem,");
		sql.append(" destino.DESCPARADA descparadaDestino,");
		sql.append(" via.NOMBVIA nomeVia,");
		sql.append(" ma.DESCMARCA descMarca,");
		sql.append(" cl.DESCCLASE descclasse,");
		sql.append(" oc.DESCORGAO descorgao,");
		sql.append(" r.prefixo rutaprefixo,");
		sql.append(" r.numruta numruta");
		sql.append(" FROM TARIFA_OFICIAL t");
		sql.append(" LEFT JOIN TRAMO tr on (tr.TRAMO_ID = t.TRAMO_ID)");
		sql.append(" LEFT JOIN ruta r ON ( r.ruta_id = t.ruta_id )");
		sql.append(" LEFT JOIN VIA via on (VIA.VIA_ID=tr.VIA_ID)");
		sql.append(" LEFT JOIN PARADA origem on (origem.PARADA_ID=tr.ORIGEN_ID)");
		sql.append(" LEFT JOIN PARADA destino on (destino.PARADA_ID=tr.DESTINO_ID)");
		sql.append(" LEFT JOIN MARCA ma on (ma.MARCA_ID = t.MARCA_ID)");
		sql.append(" LEFT JOIN CLASE_SERVICIO cl ON (cl.CLASESERVICIO_ID=t.CLASESERVICIO_ID)");
		sql.append(" LEFT JOIN ORGAO_CONCEDENTE oc ON (oc.ORGAOCONCEDENTE_ID=t.ORGAOCONCEDENTE_ID)");
		// The RUTA_COMBINACION join is added only when vende is set, and the matching condition
		// below is appended under the same check.
		if (vende != null) {
			sql.append(" LEFT JOIN RUTA_COMBINACION rc on (rc.tramo_id = tr.tramo_id)");
		}
		sql.append(" WHERE ");
		sql.append(" t.activo=1 ");

		if (moneda != null) {
			sql.append(" and t.moneda_id=" + moneda.getMonedaId());
		}
		if (marca != null) {
			sql.append(" and t.marca_id=" + marca.getMarcaId());
		} else {
			// Without a single brand, the ids in lsMarcas form an IN list, and the closing
			// parenthesis is added when the counter reaches the list size; ids 1, 2 and 3 give "
			// and t.marca_id in (1,2,3)".
			String stringMarca = " and t.marca_id in (";
			int contador = 0;
			for (Marca m : lsMarcas) {
				if (contador == 0)
					stringMarca = stringMarca + m.getMarcaId().toString();
				else
					stringMarca = stringMarca + "," + m.getMarcaId();
				contador++;
				if (lsMarcas.size() == contador) {
					stringMarca = stringMarca + ")";
				}
			}
			sql.append(stringMarca);
		}
		if (ruta != null) {
			sql.append(" and t.ruta_id=" + ruta.getRutaId());
		}
		// numRuta is the only text filter and the only one bound as a named parameter; the other
		// filters are numeric ids written straight into the SQL.
		if (numRuta != null) {
			sql.append(" and r.numruta=:numRuta");
		}
		if (origem != null) {
			sql.append(" and origem.parada_id=" + origem.getParadaId());
		}
		if (destino != null) {
			sql.append(" and destino.parada_id=" + destino.getParadaId());
		}
		if (claseServicio != null) {
			sql.append(" and t.claseservicio_id=" + claseServicio.getClaseservicioId());
		}
		if (vende != null) {
			// vende true keeps route combinations with INDVENTA = 1 and false keeps those with 0,
			// both limited to active combinations on the tariff's own tramo and route.
			int simNao = (vende ? 1 : 0);
			sql.append(" and rc.tramo_id=t.tramo_id and rc.ruta_id=t.ruta_id and rc.activo=1 and rc.INDVENTA=" + simNao);

		}

		// Each addScalar fixes a column's Hibernate type, and aliasToBean copies each aliased
		// value into the TarifaOficialVO property of that name.
		Query qr = getSession().createSQLQuery(sql.toString())
				.addScalar("tarifaoficialid", Hibernate.INTEGER)
				.addScalar("precio", Hibernate.BIG_DECIMAL)
				.addScalar("preciooriginal", Hibernate.BIG_DECIMAL)
				.addScalar("importepedagio", Hibernate.BIG_DECIMAL)
				.addScalar("importetaxaembarque", Hibernate.BIG_DECIMAL)
				.addScalar("importeseguro", Hibernate.BIG_DECIMAL)
				.addScalar("importetpp", Hibernate.BIG_DECIMAL)
				.addScalar("importeoutros", Hibernate.BIG_DECIMAL)
				.addScalar("descparadaorigem", Hibernate.STRING)
				.addScalar("descparadadestino", Hibernate.STRING)
				.addScalar("nomevia", Hibernate.STRING)
				.addScalar("descmarca", Hibernate.STRING)
				.addScalar("descclasse", Hibernate.STRING)
				.addScalar("descorgao", Hibernate.STRING)
				.addScalar("rutaprefixo", Hibernate.STRING)
				.addScalar("numruta", Hibernate.STRING)
				.setResultTransformer(Transformers.aliasToBean(TarifaOficialVO.class));

		if (numRuta != null) {
			qr.setString("numRuta", numRuta);
		}

		return qr.list();
	}

	// Same inactive-row selection as apagarTarifasInativas, but for TarifaEmbarcada; no dependent
	// tables are cleared first, so only one delete runs.
	private void apagarTarifasEmbarcadasInativas(VigenciaTarifa vigenciaTarifa, Empresa empresa, OrgaoConcedente orgao) {
		StringBuilder sb = new StringBuilder("");

		sb.append("select ");
		sb.append("	tar.tarifaembarcadaId   ");
		sb.append("from ");
		sb.append("	TarifaEmbarcada tar,TarifaOficial tao ");
		sb.append("where ");
		sb.append("	tar.activo=0 ");
		sb.append("	and tao.activo = 1 ");
		sb.append("	and tar.tramo=tao.tramo  ");
		sb.append("	and tar.marca=tao.marca   ");
		sb.append("	and tar.claseServicio =tao.claseServicio   ");
		sb.append("	and tar.moneda=tao.moneda   ");
		sb.append("	and tar.orgaoConcedente=tao.orgaoConcedente ");
		sb.append("	and tar.ruta=tao.ruta ");
		sb.append("	and tar.vigenciaTarifa.vigenciatarifaId = :vigenciaId ");

		if(orgao != null){
			sb.append("	and tar.orgaoConcedente = :orgao ");
		}

		if (empresa != null) {
			sb.append("	and tar.marca.empresa = :empresa ");
		}

		Query query = getSession().createQuery("DELETE FROM TarifaEmbarcada WHERE activo = 0 and tarifaembarcadaId in ("+sb.toString()+")");
		query.setParameter("vigenciaId", vigenciaTarifa.getVigenciatarifaId());
		if(orgao != null){
			query.setParameter("orgao", orgao);
		}

		if (empresa != null) {
			query.setParameter("empresa", empresa);
		}
		int qtd = query.executeUpdate();
		log.info("qtd Tarifa Embarcada apagada = "+qtd);
	}

	// For one company, pairs each active official tariff with the active Tarifa sharing its brand,
	// class, tramo, currency, route, órgão, origin and destination, and returns that tariff's
	// stored toll composition next to one freshly built from the current active tolls.
	@Override
	public List<TarifaOficialComComposicaoDoPedagioVo> oberTarifaOficialComComposicaoDoPedagioVo(Integer empresaId){
		StringBuilder sql = new StringBuilder(" SELECT ");
		sql.append(" tof.tarifaoficial_id as tarifaOficialId, ");
		sql.append(" ta.COMPOSICAO_DO_PEAJE as composicaoDoPedagioNaTarifa, ");
		sql.append(" LISTAGG(p.casetapeaje_id||';'||p.peaje_id,',')\r\n" +
				"WITHIN GROUP (ORDER BY p.casetapeaje_id) as  composicaoDoPedagioNaTarifaOficialComPeaje");
		sql.append(" FROM tarifa_oficial tof ");
		sql.append(" INNER JOIN marca m ON m.marca_id=tof.marca_id ");
		sql.append(" INNER join tarifa ta on ");
		sql.append(" ( tof.MARCA_ID   = ta.MARCA_ID ");
		sql.append(" AND tof.CLASESERVICIO_ID   = ta.CLASESERVICIO_ID ");
		sql.append(" AND tof.TRAMO_ID           = ta.TRAMO_ID ");
		sql.append(" AND tof.MONEDA_ID          = ta.MONEDA_ID ");
		sql.append(" AND tof.RUTA_ID            = ta.RUTA_ID ");
		sql.append(" AND tof.ORGAOCONCEDENTE_ID = ta.ORGAOCONCEDENTE_ID ");
		sql.append(" AND tof.ACTIVO = 1 ");
		sql.append(" AND ta.ACTIVO = 1 ) ");
		// Only validity periods that start on or before dataInicial and end on or after dataFinal
		// are kept, so a tariff must be valid across that whole range.
		sql.append(" INNER JOIN VIGENCIA_TARIFA vg on ta.VIGENCIATARIFA_ID=vg.VIGENCIATARIFA_ID");
		sql.append(" and vg.FECINICIOVIGENCIA<= TO_DATE(:dataInicial,'DD/MM/YYYY hh24:mi') ");
		sql.append(" and vg.FECFINVIGENCIA>= TO_DATE(:dataFinal,'DD/MM/YYYY hh24:mi')");
		sql.append(" INNER JOIN PEAJE p");
		sql.append(" ON p.ORGAOCONCEDENTE_ID = tof.ORGAOCONCEDENTE_ID");
		sql.append(" AND p.ruta_id= tof.ruta_id");
		sql.append(" AND p.ORIGEN_ID         = tof.ORIGEN_ID");
		sql.append(" AND p.DESTINO_ID        = tof.DESTINO_ID");
		sql.append(" AND p.activo            = 1");
		sql.append(" AND m.empresa_id=:empresaId ");
		sql.append(" AND m.activo            = 1 ");
		sql.append(" AND ta.ORIGEN_ID = tof.ORIGEN_ID ");
		sql.append(" AND ta.DESTINO_ID = tof.DESTINO_ID ");
		sql.append(" AND p.ORIGEN_ID  = ta.ORIGEN_ID ");
		sql.append(" AND p.DESTINO_ID  = ta.DESTINO_ID ");
		sql.append(" AND p.ruta_id= ta.ruta_id ");
		sql.append(" AND p.ORGAOCONCEDENTE_ID = ta.ORGAOCONCEDENTE_ID ");
		// Grouping per tariff pair collapses the joined toll rows into one LISTAGG string for each
		// pair.
		sql.append(" group by ta.tarifa_id,tof.tarifaoficial_id,ta.tarifa_id,ta.COMPOSICAO_DO_PEAJE");

		getSession().createSQLQuery(sql.toString());
		Query qr = getSession().createSQLQuery(sql.toString())
				.addScalar("tarifaOficialId", Hibernate.INTEGER)
				.addScalar("composicaoDoPedagioNaTarifa", Hibernate.STRING)
				.addScalar("composicaoDoPedagioNaTarifaOficialComPeaje", Hibernate.STRING)
				.setResultTransformer(Transformers.aliasToBean(TarifaOficialComComposicaoDoPedagioVo.class));
		qr.setParameter("empresaId",empresaId);
		// Both dates come from DateUtil.inicioFecha and fimFecha applied to the current date; the
		// Java pattern dd/MM/yyyy HH:mm matches the SQL mask DD/MM/YYYY hh24:mi, so TO_DATE reads
		// each string back to the same minute.
		qr.setParameter("dataInicial",DateUtil.getStringDate(DateUtil.inicioFecha(new Date()),"dd/MM/yyyy HH:mm"));
		qr.setParameter("dataFinal",DateUtil.getStringDate(DateUtil.fimFecha(new Date()),"dd/MM/yyyy HH:mm"));
		return qr.list();
	}

	// Overwrites one official tariff's toll amount and composition by id, with all values bound as
	// parameters; with an id that matches no row nothing changes.
	@Override
	public void atualizarPedagioComFiltroDePracaDePedagio(Integer tarifaOficialId, BigDecimal importePedagio,String composicaoPedagio) {
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set IMPORTEPEDAGIO =:importePedagio,  ");
		sb.append("COMPOSICAO_DO_PEAJE =:composicaoDoPedagio  ");
		sb.append("WHERE tarifaoficial_id=:tarifaOficialId");

		Query query = getSession().createSQLQuery(sb.toString());
		query.setBigDecimal("importePedagio",importePedagio);
		query.setString("composicaoDoPedagio",composicaoPedagio);
		query.setInteger("tarifaOficialId",tarifaOficialId);
		query.executeUpdate();

	}

	// Runs the deduplication SQL from SQLBuilder as one native update; this class does not decide
	// which duplicate row survives.
	@Override
	public void removerDuplicidadeNaTarifaOficial() {
		String sql = sqlBuilder.getSqlRemoverDuplicidadeNaTarifaOficial();

		Query q = getSession().createSQLQuery(sql);
		q.executeUpdate();

	}

}
