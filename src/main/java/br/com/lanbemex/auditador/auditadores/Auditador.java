package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;
import br.com.lanbemex.auditador.interfaces.Auditavel;
import br.com.lanbemex.auditador.interfaces.AuditavelTelaAlternativa;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Compares two states of an audited object and lists the changes, reading the audit annotations
 * by reflection.
 * <p>
 * Every field of the class and its superclasses is compared, except static fields, arrays and
 * fields marked NaoAuditar. Plain values (text, numbers, dates, booleans, enums) and references
 * to other objects are compared as values. A field marked AuditarEntidade is compared field by
 * field. A collection is audited only when marked AuditarLista: elements added or removed give an
 * INCLUSAO or EXCLUSAO entry, and with auditarEntidades the elements present on both sides are
 * also compared field by field. Values are read through the public getter when there is one, so
 * lazy references are loaded, and from the field otherwise.
 */
public class Auditador {

	/**
	 * Default when the field gives no pattern. It stops at seconds, so 10:00:00.100 and
	 * 10:00:00.900 format alike and count as equal.
	 */
	private static final String PATTERN_DATA = "dd/MM/yyyy HH:mm:ss";

	/**
	 * Holds no state between calls: each audit builds its own Contexto and date formats, so the
	 * single instance may be shared.
	 */
	private static Auditador INSTANCE;

	private Auditador() {
	}

	public static synchronized Auditador getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Auditador();
		}
		return INSTANCE;
	}

	/**
	 * Lists the changes from original to novo. A null original is an inclusion and a null novo an
	 * exclusion, each giving one entry with the text of the object.
	 */
	public List<AuditadorObjects> auditar(Object original, Object novo) throws ReflectiveOperationException {
		List<AuditadorObjects> lista = new ArrayList<AuditadorObjects>();
		// Both null gives an empty list, not an entry.
		if (original == null && novo == null) {
			return lista;
		}
		if (original == null) {
			lista.add(criarInclusaoExclusao(novo, AuditadorTipoAlteracao.INCLUSAO));
			return lista;
		}
		if (novo == null) {
			lista.add(criarInclusaoExclusao(original, AuditadorTipoAlteracao.EXCLUSAO));
			return lista;
		}

		// Screen and id come from the new state, not the original.
		Contexto contexto = new Contexto(novo);
		// An identity set, so distinct objects that are equal by equals are still compared. It
		// holds only the objects on the current path.
		compararCampos(original, novo, contexto, lista,
				Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		return lista;
	}

	/**
	 * Lists the exclusion of the object: one entry whose previous value is its text.
	 */
	public List<AuditadorObjects> auditarExclusao(Object objeto) throws ReflectiveOperationException {
		List<AuditadorObjects> lista = new ArrayList<AuditadorObjects>();
		if (objeto != null) {
			lista.add(criarInclusaoExclusao(objeto, AuditadorTipoAlteracao.EXCLUSAO));
		}
		return lista;
	}

	/**
	 * These entries have no changed field; the text of the whole object is the value.
	 */
	private AuditadorObjects criarInclusaoExclusao(Object objeto, AuditadorTipoAlteracao tipo) throws ReflectiveOperationException {
		Contexto contexto = new Contexto(objeto);
		String texto = textoObjeto(objeto);
		return contexto.criar(tipo, null, nomeClasse(objeto),
				tipo == AuditadorTipoAlteracao.EXCLUSAO ? texto : null,
				tipo == AuditadorTipoAlteracao.INCLUSAO ? texto : null);
	}

	/**
	 * Compares every audited field of the two objects. An object already being compared higher up
	 * is skipped, so references back to a parent do not loop.
	 */
	private void compararCampos(Object original, Object novo, Contexto contexto, List<AuditadorObjects> lista,
			Set<Object> emAuditoria) throws ReflectiveOperationException {
		// The same instance on both sides gives no entries even if it changed, so original must be
		// a separate snapshot, such as the one kept by Auditavel.clonar.
		if (original == novo || emAuditoria.contains(original) || emAuditoria.contains(novo)) {
			return;
		}
		// Removed again in finally, so only ancestors are skipped. The same object met later in a
		// sibling field is compared again.
		emAuditoria.add(original);
		emAuditoria.add(novo);
		try {
			String classeAlterada = nomeClasse(novo);
			// The field list comes from the class of novo, with proxy layers stripped.
			for (Field field : camposAuditaveis(classeReal(novo.getClass()))) {
				Object valorAnterior = lerValor(original, field);
				Object valorNovo = lerValor(novo, field);

				if (field.isAnnotationPresent(AuditarLista.class)) {
					// A field marked AuditarLista must hold a Collection, or this cast throws
					// ClassCastException.
					compararLista(field, (Collection<?>) valorAnterior, (Collection<?>) valorNovo, contexto, lista, emAuditoria);

				} else if (Collection.class.isAssignableFrom(field.getType())) {
					// Collections without AuditarLista are never audited.
					continue;

				} else if (field.isAnnotationPresent(AuditarEntidade.class) && valorAnterior != null && valorNovo != null) {
					// Reached only with both sides non-null; otherwise the reference is compared
					// as a plain value below. Nested entries carry the nested field and class
					// names, with no prefix from this field.
					compararCampos(valorAnterior, valorNovo, contexto, lista, emAuditoria);

				} else {
					String pattern = null;
					String nomeCampo = field.getName();
					AuditarAtributo atributo = field.getAnnotation(AuditarAtributo.class);
					if (atributo != null) {
						// Empty annotation values keep the defaults.
						pattern = atributo.pattern().isEmpty() ? null : atributo.pattern();
						nomeCampo = atributo.nome().isEmpty() ? nomeCampo : atributo.nome();
					}
					if (!valoresIguais(valorAnterior, valorNovo, pattern)) {
						lista.add(contexto.criar(AuditadorTipoAlteracao.ALTERACAO, nomeCampo, classeAlterada,
								formatar(valorAnterior, pattern), formatar(valorNovo, pattern)));
					}
				}
			}
		} finally {
			emAuditoria.remove(original);
			emAuditoria.remove(novo);
		}
	}

	/**
	 * Elements of novo missing from original are inclusions, elements of original missing from
	 * novo are exclusions; elements are matched with equals.
	 */
	private void compararLista(Field field, Collection<?> listaAnterior, Collection<?> listaNova, Contexto contexto,
			List<AuditadorObjects> lista, Set<Object> emAuditoria) throws ReflectiveOperationException {
		AuditarLista auditarLista = field.getAnnotation(AuditarLista.class);
		String nomeCampo = auditarLista.nome().isEmpty() ? field.getName() : auditarLista.nome();
		// A null collection counts as empty, so going from null to [a] gives one INCLUSAO.
		Collection<?> anteriores = listaAnterior == null ? Collections.emptyList() : listaAnterior;
		Collection<?> novos = listaNova == null ? Collections.emptyList() : listaNova;

		// Each element is searched for in the other collection, so the cost grows with the product
		// of both sizes.
		for (Object elementoNovo : novos) {
			// Duplicates match the same earlier element, so going from [a] to [a, a] gives no
			// entry.
			Object elementoAnterior = localizar(anteriores, elementoNovo);
			if (elementoAnterior == null) {
				lista.add(contexto.criar(AuditadorTipoAlteracao.INCLUSAO, nomeCampo, nomeClasse(elementoNovo),
						null, textoObjeto(elementoNovo)));
			} else if (auditarLista.auditarEntidades()) {
				compararCampos(elementoAnterior, elementoNovo, contexto, lista, emAuditoria);
			}
		}

		for (Object elementoAnterior : anteriores) {
			if (localizar(novos, elementoAnterior) == null) {
				lista.add(contexto.criar(AuditadorTipoAlteracao.EXCLUSAO, nomeCampo, nomeClasse(elementoAnterior),
						textoObjeto(elementoAnterior), null));
			}
		}
	}

	/**
	 * Returns the element found in colecao, so nested comparison receives the old element from the
	 * old list.
	 */
	private Object localizar(Collection<?> colecao, Object elemento) {
		if (elemento == null) {
			return null;
		}
		for (Object item : colecao) {
			// equals is tried in both directions, so a match holds even when only one side's class
			// overrides it.
			if (item != null && (item == elemento || item.equals(elemento) || elemento.equals(item))) {
				return item;
			}
		}
		return null;
	}

	private boolean valoresIguais(Object anterior, Object novo, String pattern) {
		if (anterior == novo) {
			return true;
		}
		if (anterior == null || novo == null) {
			return false;
		}
		// compareTo ignores scale: 1.0 and 1.00 are equal here, although equals treats them as
		// different.
		if (anterior instanceof BigDecimal && novo instanceof BigDecimal) {
			return ((BigDecimal) anterior).compareTo((BigDecimal) novo) == 0;
		}
		// Dates are equal when their formatted texts match, so the pattern sets the precision.
		if (anterior instanceof Date || anterior instanceof Calendar) {
			return formatar(anterior, pattern).equals(formatar(novo, pattern));
		}
		// Equal in either direction, or showing the same text, as happens with a lazy proxy of the
		// same record.
		return anterior.equals(novo) || novo.equals(anterior) || String.valueOf(anterior).equals(String.valueOf(novo));
	}

	private String formatar(Object valor, String pattern) {
		if (valor == null) {
			return null;
		}
		// A Calendar is turned into a Date so both use the same date pattern.
		if (valor instanceof Calendar) {
			valor = ((Calendar) valor).getTime();
		}
		if (valor instanceof Date) {
			// A new format on every call, because SimpleDateFormat is not thread-safe and the
			// pattern varies by field.
			return new SimpleDateFormat(pattern != null ? pattern : PATTERN_DATA).format((Date) valor);
		}
		// A plain string avoids exponent notation: 1E+3 is written as 1000.
		if (valor instanceof BigDecimal) {
			return ((BigDecimal) valor).toPlainString();
		}
		// Uses name, not toString, so an enum with its own toString is still recorded by its
		// constant name.
		if (valor instanceof Enum) {
			return ((Enum<?>) valor).name();
		}
		return valor.toString();
	}

	/**
	 * Text recorded when the object is included or excluded: getTextoInclusaoExclusao for an
	 * Auditavel, toString otherwise.
	 */
	private String textoObjeto(Object objeto) {
		if (objeto instanceof Auditavel) {
			return ((Auditavel<?>) objeto).getTextoInclusaoExclusao();
		}
		return objeto == null ? null : objeto.toString();
	}

	/**
	 * Superclass fields come before subclass fields, and Object itself is never read.
	 */
	private List<Field> camposAuditaveis(Class<?> clazz) {
		List<Field> campos = new ArrayList<Field>();
		List<Class<?>> hierarquia = new ArrayList<Class<?>>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			hierarquia.add(0, c);
		}
		for (Class<?> c : hierarquia) {
			for (Field field : c.getDeclaredFields()) {
				// Synthetic fields, such as the outer reference of an inner class, are skipped.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getType().isArray()
						|| field.isAnnotationPresent(NaoAuditar.class)) {
					continue;
				}
				campos.add(field);
			}
		}
		return campos;
	}

	/**
	 * Reads through the public getter named after the field, or from the field when there is none.
	 */
	private Object lerValor(Object objeto, Field field) throws ReflectiveOperationException {
		// A field nome gives getNome and isNome. A field isAtivo gives getIsAtivo and isIsAtivo,
		// so it is read from the field unless such a method exists.
		String sufixo = Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
		for (String prefixo : new String[] { "get", "is" }) {
			try {
				// getMethod finds only public methods, inherited ones included; on a proxy it
				// calls the proxy's getter, which loads the value.
				Method getter = objeto.getClass().getMethod(prefixo + sufixo);
				// A getter whose return type does not fit the field type is ignored, and the field
				// is read instead.
				if (getter.getParameterTypes().length == 0 && field.getType().isAssignableFrom(getter.getReturnType())) {
					return getter.invoke(objeto);
				}
			} catch (NoSuchMethodException e) {
				// no getter with this prefix
			}
		}
		// Needed to read private fields directly.
		field.setAccessible(true);
		return field.get(objeto);
	}

	/**
	 * The mapped class of the object; lazy proxies are generated subclasses whose names hold "$$".
	 */
	private Class<?> classeReal(Class<?> clazz) {
		Class<?> c = clazz;
		// For example, Usuario$$Proxy1 resolves to Usuario. The walk stops at a name without "$$"
		// or at a class with no superclass.
		while (c.getName().contains("$$") && c.getSuperclass() != null) {
			c = c.getSuperclass();
		}
		return c;
	}

	private String nomeClasse(Object objeto) {
		Class<?> clazz = classeReal(objeto.getClass());
		AuditarClasse auditarClasse = clazz.getAnnotation(AuditarClasse.class);
		// Without AuditarClasse the simple class name is recorded.
		return auditarClasse != null ? auditarClasse.nome() : clazz.getSimpleName();
	}

	/**
	 * What every entry of one audit shares: the main class, its screen and the id of the audited
	 * record.
	 */
	private class Contexto {

		private String classePrincipal;
		private String tela;
		private String idAuditado;

		/**
		 * The id comes from the first AuditarID field found, searching from the class upward, so a
		 * subclass field wins over a superclass one.
		 */
		Contexto(Object principal) throws ReflectiveOperationException {
			Class<?> clazz = classeReal(principal.getClass());
			AuditarClasse auditarClasse = clazz.getAnnotation(AuditarClasse.class);
			this.classePrincipal = nomeClasse(principal);
			this.tela = auditarClasse != null ? auditarClasse.tela() : null;
			// An alternative screen overrides tela only when it is neither null nor empty.
			if (principal instanceof AuditavelTelaAlternativa) {
				String telaAlternativa = ((AuditavelTelaAlternativa) principal).getTelaAlternativa();
				if (telaAlternativa != null && !telaAlternativa.isEmpty()) {
					this.tela = telaAlternativa;
				}
			}
			// A null id value leaves idAuditado null, so the search goes on into the superclasses.
			for (Class<?> c = clazz; c != null && c != Object.class && idAuditado == null; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(AuditarID.class)) {
						Object id = lerValor(principal, field);
						// The id is stored as its toString text.
						idAuditado = id != null ? id.toString() : null;
						break;
					}
				}
			}
		}

		AuditadorObjects criar(AuditadorTipoAlteracao tipo, String campoAlterado, String classeAlterada,
				String valorAnterior, String valorNovo) {
			AuditadorObjects objeto = new AuditadorObjects();
			objeto.setTipoAlteracao(tipo);
			objeto.setCampoAlterado(campoAlterado);
			objeto.setClasseAlterada(classeAlterada);
			objeto.setClassePrincipal(classePrincipal);
			objeto.setTela(tela);
			objeto.setIdAuditado(idAuditado);
			objeto.setValorAnterior(valorAnterior);
			objeto.setValorNovo(valorNovo);
			return objeto;
		}
	}

}
