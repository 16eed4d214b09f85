/*
 * Reads Usuario rows through the Hibernate session inherited from GenericHibernateDAO, in three
 * styles: Criteria queries that return managed Usuario entities, one HQL query, and native SQL
 * whose aliased columns are copied into value objects by alias-to-bean transformers. Most lookups
 * keep only active rows (activo true or 1). buscarPeloId and the three per-user list methods do
 * not filter on activo. The constructor sets the session factory that every method's getSession()
 * depends on. The one SQL text not written here comes from the injected sqlBuilder.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.dao.sqlbuilder.SQLBuilder;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.vo.caja.UsuarioActivoVO;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioDAO")
public class UsuarioHibernateDAO extends
		GenericHibernateDAO<Usuario, Integer> implements UsuarioDAO {
	/**
	 * Supplies the native SQL for buscarUsuariosActivo. Because it is field-injected, it stays
	 * null if the object is created outside Spring.
	 */
	@Autowired
	private SQLBuilder sqlBuilder; 

	/**
	 * Spring picks the bean qualified as sessionFactory. setSessionFactory must run before any
	 * query method calls getSession().
	 */
	@Autowired
	public UsuarioHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<Usuario> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// Returns managed Usuario entities, not value objects, and keeps only active users.
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@Override
	public List<Usuario> buscarPeloNome(String nome) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact equality, not a pattern match. buscarPeloNomeLike is the prefix variant.
		c.add(Restrictions.eq("nombusuario", nome));
		c.addOrder(Order.asc("nombusuario"));
		return c.list();
	}

	@Override
	public Usuario buscarPeloNomeSenha(String stUsuario, String senha) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("claveUsuario", stUsuario));
		c.add(Restrictions.eq("senha", senha));
		c.add(Restrictions.eq("activo", true));
		// uniqueResult gives null when no active user has this key and password pair. Hibernate
		// throws NonUniqueResultException if more than one row matches.
		return (Usuario) c.uniqueResult();
	}

	@Override
	public List<Usuario> buscarPorEmpleado(Empleado empleado) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Compares the associated Empleado entity, which Hibernate turns into a comparison of its
		// identifier.
		c.add(Restrictions.eq("empleado", empleado));
		return c.list();
	}

	@Override
	public List<Usuario> buscarPelaCveUsuario(String cveUsuario) {
		// The key is bound to the named parameter :clave below rather than concatenated into the
		// HQL text.
		Query query = this
				.getSession()
				.createQuery(
						"select u from Usuario u where u.activo =1 and u.claveUsuario = :clave order by u.claveUsuario");
		query.setParameter("clave", cveUsuario);
		return query.list();
	}

	@Override
	public List<UsuarioActivoVO> buscarUsuariosActivo() {
		// Whatever SQL the builder returns must alias its columns usuarioId, cveusuario and
		// nombusuario. The scalars and the bean transformer look them up by those exact names.
		String sqlBuscarUsuariosActivo = this.sqlBuilder.getSQLBuscarUsuariosActivo();
		SQLQuery sql = this.getSession().createSQLQuery(sqlBuscarUsuariosActivo)
				.addScalar("usuarioId", IntegerType.INSTANCE)
				.addScalar("cveusuario", StringType.INSTANCE)
				.addScalar("nombusuario", StringType.INSTANCE);

		// The transformer calls the UsuarioActivoVO setter matching each alias. An Integer id
		// therefore needs a setter accepting Integer.
		sql.setResultTransformer(new AliasToBeanResultTransformer(
				UsuarioActivoVO.class));

		return sql.list();
	}

	@Override
	public List<Usuario> buscarPeloNomeLike(String nome) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// MatchMode.START appends the wildcard, so "Jo" becomes LIKE 'Jo%' and matches names
		// beginning with the argument.
		c.add(Restrictions.like("nombusuario", nome, MatchMode.START));
		c.addOrder(Order.asc("nombusuario"));
		return c.list();
	}

	@Override
	public Usuario buscarPeloId(Integer usuarioId) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		// With no activo filter, inactive users are found too. uniqueResult yields null when the
		// id is absent.
		c.add(Restrictions.eq("usuarioId", usuarioId));
		return (Usuario) c.uniqueResult();
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscarPorFuncionSistema(Long funcionSistemaId) {
		StringBuilder sQuery = new StringBuilder();
		
		// email is selected as a literal null so that all five aliases declared by the scalars
		// below exist. The VO's email therefore stays null for this method.
		sQuery.append("select u.usuario_Id as usuarioId, u.nombusuario as nome, u.cveusuario as cveusuario, u.desccontrasena as senha, null as email from usuario u ");
		sQuery.append("where  ");
		sQuery.append("	u.activo = 1 ");
		// A user qualifies if any active profile link reaches an active profile-function row for
		// the given function. IN collapses repeats, so a user with two matching profiles appears
		// once.
		sQuery.append("	and u.usuario_id in ( ");
		sQuery.append("        select up.usuario_id  ");
		sQuery.append("        from usuario_perfil up  ");
		sQuery.append("        join perfil_funcion pf on pf.perfil_id = up.perfil_id ");
		sQuery.append("        where pf.funcionsistema_id = :funcionSistemaId AND pf.activo = 1 and up.activo = 1 ");
		sQuery.append("	) ");
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
				.addScalar("usuarioId", new LongType())
				.addScalar("nome", new StringType())			
				.addScalar("cveusuario", new StringType())
				.addScalar("senha", new StringType())
				.addScalar("email", new StringType())
				.setResultTransformer(Transformers.aliasToBean(UsuarioEmbarcadaVO.class));
		
		// setLong takes a primitive long, so a null funcionSistemaId fails with
		// NullPointerException on unboxing.
		qr.setLong("funcionSistemaId", funcionSistemaId);
		return qr.list();
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuarioPorPontoVenda(Long puntoVentaId) {
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("select u.usuario_id as usuarioId, u.nombusuario as nome, u.cveusuario as cveusuario from usuario u ");
		sQuery.append(" left join usuario_ubicacion uu on uu.usuario_id = u.usuario_id ");
		sQuery.append(" where  ");
		// This condition on uu drops users for whom the left join found no location row. Only
		// users with an active location at this point of sale are returned. With no distinct, a
		// user with two such rows appears twice.
		sQuery.append("	uu.puntoventa_id = :puntoVentaId ");
		sQuery.append("	and u.activo = 1 ");
		sQuery.append("	and uu.activo = 1 ");
		
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
				.addScalar("usuarioId", new LongType())
				.addScalar("nome", new StringType())
				.addScalar("cveusuario", new StringType())
				.setResultTransformer(Transformers.aliasToBean(UsuarioEmbarcadaVO.class));
		
		qr.setLong("puntoVentaId", puntoVentaId);
		return qr.list();
	}
	
	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuarioPorDispositivo(Long dispositivoEmbarcadaId) {
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("select u.usuario_id as usuarioId, u.nombusuario as nome, u.cveusuario as cveusuario from usuario u ");
		sQuery.append(" left join embarcada_disp_operador embdispop on embdispop.usuario_id = u.usuario_id ");
		sQuery.append(" where  ");
		// As in buscarUsuarioPorPontoVenda, the where clause on embdispop keeps only users with an
		// active operator row for this device.
		sQuery.append("	embdispop.dispositivoembarcada_id = :dispositivoEmbarcadaId ");
		sQuery.append("	and u.activo = 1 ");
		sQuery.append("	and embdispop.activo = 1 ");
		
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
				.addScalar("usuarioId", new LongType())
				.addScalar("nome", new StringType())
				.addScalar("cveusuario", new StringType())
				.setResultTransformer(Transformers.aliasToBean(UsuarioEmbarcadaVO.class));
		
		qr.setLong("dispositivoEmbarcadaId", dispositivoEmbarcadaId);
		return qr.list();
	}
	
	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuarioEmbarcadaPorUsuariosIds(List<Long> usuariosIdList) {
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append(" select u.usuario_id as usuarioId, "); 
		sQuery.append(" u.nombusuario as nome, ");
		sQuery.append(" u.cveusuario as cveusuario, ");
		sQuery.append(" desccontrasena as senha, ");
		sQuery.append(" desccorreo as email  ");
		sQuery.append(" from usuario u ");
		sQuery.append(" where  ");
		sQuery.append("	u.usuario_id in (:usuariosIdList)  ");
		sQuery.append("	and u.activo = 1 ");
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
				.addScalar("usuarioId", new LongType())
				.addScalar("nome", new StringType())
				.addScalar("cveusuario", new StringType())
				.addScalar("senha", new StringType())
				.addScalar("email", new StringType())
				.setResultTransformer(Transformers.aliasToBean(UsuarioEmbarcadaVO.class));
		
		// setParameterList expands the named list into one placeholder per element. For example,
		// [3, 7, 9] becomes in (?, ?, ?).
		qr.setParameterList("usuariosIdList", usuariosIdList);
		return qr.list();
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscaUsuariosDoPuntoVenta(Long puntoventaId) {
		StringBuilder sQuery = new StringBuilder();
		
		// distinct collapses repeats produced by the two joins. A user with two active location
		// rows at this point and one active operator row yields one row.
		sQuery.append(" select distinct u.usuario_id as usuarioId, "); 
		sQuery.append(" u.nombusuario as nome, ");
		sQuery.append(" u.cveusuario as cveusuario, ");
		sQuery.append(" desccontrasena as senha, ");
		sQuery.append(" desccorreo as email ");
		sQuery.append(" from usuario u ");
		sQuery.append(" left join usuario_ubicacion uu on (uu.usuario_id = u.usuario_id) ");
		// The inner join keeps only users that also have an active OPERADOR_EMBARCADA row.
		sQuery.append(" join OPERADOR_EMBARCADA operEmb  ON (u.USUARIO_ID = operEmb.USUARIO_ID) ");
		sQuery.append(" where ");
		sQuery.append(" uu.puntoventa_id = :puntoventaId ");
		sQuery.append(" and uu.activo = 1 ");
		sQuery.append("	and u.activo = 1 ");
		sQuery.append("	and operEmb.activo = 1 ");
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
				.addScalar("usuarioId", new LongType())
				.addScalar("nome", new StringType())
				.addScalar("cveusuario", new StringType())
				.addScalar("senha", new StringType())
				.addScalar("email", new StringType())
				.setResultTransformer(Transformers.aliasToBean(UsuarioEmbarcadaVO.class));
		
		qr.setLong("puntoventaId", puntoventaId);
		return qr.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioEmpresa> buscarUsuarioEmpresaList(Integer usuarioId) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("usuarioId", usuarioId));
		// Loads the whole Usuario by id and hands back its mapped collection. No activo filter is
		// applied to the links here.
		Usuario result = (Usuario) c.uniqueResult();

		return result.getUsuarioEmpresaList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioUbicacion> buscarUsuarioUbicacionList(Integer usuarioId) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("usuarioId", usuarioId));
		// Same lookup as buscarUsuarioEmpresaList, returning the location links held by the
		// entity.
		Usuario result = (Usuario) c.uniqueResult();

		return result.getUsuarioUbicacionList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioPerfil> buscarUsuarioPerfilList(Integer usuarioId) {

		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("usuarioId", usuarioId));
		// Same lookup, returning the profile links held by the entity.
		Usuario result = (Usuario) c.uniqueResult();

		return result.getUsuarioPerfilList();
	}
	
	@Override
	public List<Usuario> obterTodosUsuariosRetornandoUsuarioIdAndNome() {
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("SELECT USUARIO_ID as usuarioId, NOMBUSUARIO nombusuario ");
		sQuery.append("FROM USUARIO ");
		sQuery.append("where activo=1 ");
		
		// aliasToBean builds new Usuario objects through setUsuarioId and setNombusuario. All
		// other properties keep their defaults, and the objects are not attached to the session.
		Query qr = this.getSession().createSQLQuery(sQuery.toString())
									.addScalar("usuarioId", new IntegerType())
									.addScalar("nombusuario", new StringType())
									.setResultTransformer(Transformers.aliasToBean(Usuario.class));
		return qr.list();
	}
}
