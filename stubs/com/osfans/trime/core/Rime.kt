// Stand-in for com.osfans.trime.core.Rime, Trime's JNI wrapper over the librime engine, which can't
// be had here. It keeps that class name and only the members the app's decoder (DictionaryLoader)
// calls, and does the engine's work in plain Kotlin on the app's files: it reads the selected
// schema (<id>.schema.yaml) and its dictionaries (Rime's *.dict.yaml text, `text<TAB>code[<TAB>weight]`,
// with import_tables) from the user folder, then the shared folder; spells codes with the schema's
// `xlit` algebra (the nine-key schema maps letters to 2..9); splits the typed keys into syllables
// against the dictionary codes; returns ranked candidates; commits a choice and keeps it as a user
// phrase in `<dictionary>.userdb.txt` in the user folder, so it ranks higher the next time.
package com.osfans.trime.core

import java.io.File
import java.util.TreeMap

object Rime {
    private class Entry(val text: String, val code: String, val key: String, val weight: Double, val order: Int)

    private class Candidate(val entry: Entry, val length: Int)

    private var shared: File? = null
    private var user: File? = null
    private var schemaId = "weike_pinyin"
    private var userDictName = ""
    private var alphabet = "abcdefghijklmnopqrstuvwxyz"
    private var delimiters = "'"
    private var spelling: Pair<String, String>? = null
    private var table = TreeMap<String, MutableList<Entry>>()
    private val userPhrases = HashMap<String, Int>()
    private var input = ""
    private var candidates: List<Candidate> = emptyList()
    private var commit: String? = null

    @JvmStatic
    @Synchronized
    fun startupRime(sharedDir: String, userDir: String, versionName: String, fullCheck: Boolean) {
        shared = File(sharedDir)
        user = File(userDir).apply { mkdirs() }
        schemaId = "weike_pinyin"
        clearRimeComposition()
    }

    @JvmStatic
    @Synchronized
    fun exitRime() {
        shared = null
        user = null
        table = TreeMap()
        userPhrases.clear()
        clearRimeComposition()
    }

    /** Reads the selected schema and its dictionaries again; false when the schema is missing. */
    @JvmStatic
    @Synchronized
    fun deployRime(): Boolean = load(schemaId)

    @JvmStatic
    @Synchronized
    fun selectRimeSchema(schemaId: String): Boolean = load(schemaId)

    @JvmStatic
    @Synchronized
    fun clearRimeComposition() {
        input = ""
        candidates = emptyList()
    }

    /**
     * Feeds keys: alphabet keys and the schema's delimiters (' on the full keyboard, also 1 on the
     * nine-key layout) extend the input, a space takes the first candidate; other keys are not
     * handled (false).
     */
    @JvmStatic
    @Synchronized
    fun simulateRimeKeySequence(sequence: String): Boolean {
        var handled = true
        for (key in sequence) {
            when {
                key in alphabet -> input += key
                key in delimiters -> if (input.isNotEmpty() && input.last() !in delimiters) input += key
                key == ' ' && input.isNotEmpty() -> {
                    candidates = query(keys())
                    handled = selectRimeCandidate(0) && handled
                }
                else -> handled = false
            }
        }
        candidates = query(keys())
        return handled
    }

    /** Commits the candidate at [index]; keys it did not cover stay as the input. */
    @JvmStatic
    @Synchronized
    fun selectRimeCandidate(index: Int): Boolean {
        val chosen = candidates.getOrNull(index) ?: return false
        commit = (commit ?: "") + chosen.entry.text
        learn(chosen.entry)
        input = rest(chosen.length)
        candidates = query(keys())
        return true
    }

    @JvmStatic
    @Synchronized
    fun getRimeRawInput(): String = input

    /** The input as syllables of the first candidate's code ("ni hao"), then any keys it leaves. */
    @JvmStatic
    @Synchronized
    fun getRimePreedit(): String {
        val first = candidates.firstOrNull() ?: return input
        val spelled = StringBuilder()
        var keys = 0
        for (c in first.entry.code) {
            if (keys == first.length) break
            if (c != ' ') keys++
            spelled.append(c)
        }
        val rest = rest(first.length)
        return if (rest.isNotEmpty()) "${spelled.toString().trim()} $rest" else spelled.toString().trim()
    }

    @JvmStatic
    @Synchronized
    fun getRimeCandidates(): Array<String> = candidates.map { it.entry.text }.toTypedArray()

    /** The text committed since the last call, or null. */
    @JvmStatic
    @Synchronized
    fun getRimeCommit(): String? = commit.also { commit = null }

    private fun find(name: String): File? =
        listOfNotNull(user, shared).map { File(it, name) }.firstOrNull { it.isFile }

    private fun load(id: String): Boolean {
        val schema = find("$id.schema.yaml") ?: return false
        val lines = schema.readLines()
        val dictionaries = lines.mapNotNull { Regex("^\\s*dictionary:\\s*\"?([\\w/.-]+)").find(it)?.groupValues?.get(1) }
        val phrases = lines.mapNotNull { Regex("^\\s*user_dict:\\s*\"?([\\w/.-]+)").find(it)?.groupValues?.get(1) }
        schemaId = id
        alphabet = lines.firstNotNullOfOrNull { Regex("^\\s*alphabet:\\s*\"?([^\"\\s]+)").find(it)?.groupValues?.get(1) }
            ?: "abcdefghijklmnopqrstuvwxyz"
        delimiters = lines.firstNotNullOfOrNull { Regex("^\\s*delimiter:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
            ?.filter { it != ' ' } ?: "'"
        spelling = lines.firstNotNullOfOrNull { Regex("xlit/([^/]+)/([^/]+)/").find(it) }?.let { it.groupValues[1] to it.groupValues[2] }
        userDictName = dictionaries.firstOrNull() ?: id
        val rows = ArrayList<Triple<String, String?, Double>>()
        val seen = HashSet<String>()
        dictionaries.forEach { readDictionary("$it.dict.yaml", rows, seen) }
        phrases.forEach { readDictionary("$it.txt", rows, seen) }
        val readings = HashMap<Char, List<String>>()
        rows.filter { it.first.length == 1 && it.second != null }.sortedByDescending { it.third }
            .forEach { (text, code, _) -> readings[text[0]] = readings[text[0]].orEmpty() + code!! }
        val next = TreeMap<String, MutableList<Entry>>()
        rows.forEachIndexed { order, (text, code, weight) ->
            for (c in if (code != null) listOf(code) else encode(text, readings)) {
                val key = spell(c)
                val list = next.getOrPut(key) { ArrayList() }
                if (key.isNotEmpty() && list.none { it.text == text }) list.add(Entry(text, c, key, weight, order))
            }
        }
        table = next
        userPhrases.clear()
        userDb()?.takeIf { it.isFile }?.readLines()?.forEach { line ->
            val parts = line.split('\t')
            if (parts.size == 3) userPhrases["${parts[0]}\t${parts[1]}"] = parts[2].toIntOrNull() ?: 0
        }
        candidates = query(keys())
        return true
    }

    /** The input without syllable delimiters. */
    private fun keys() = input.filter { it !in delimiters }

    /** The input left after its first [count] keys and the delimiters that follow them. */
    private fun rest(count: Int): String {
        var taken = 0
        var index = 0
        while (index < input.length && (taken < count || input[index] in delimiters)) {
            if (input[index] !in delimiters) taken++
            index++
        }
        return input.substring(index)
    }

    /** Rows of a dictionary file (YAML header optional) and of its import_tables, each file once. */
    private fun readDictionary(name: String, rows: MutableList<Triple<String, String?, Double>>, seen: MutableSet<String>) {
        if (!seen.add(name)) return
        val file = find(name) ?: return
        val lines = file.readLines()
        val headerEnd = if (lines.any { it.trim() == "---" }) lines.indexOfFirst { it.trim() == "..." } else -1
        val imports = ArrayList<String>()
        var inImports = false
        for (line in lines.subList(0, headerEnd.coerceAtLeast(0))) {
            val inline = Regex("^\\s*import_tables:\\s*\\[(.*)]").find(line)
            when {
                inline != null -> imports += inline.groupValues[1].split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }
                Regex("^\\s*import_tables:\\s*$").matches(line) -> inImports = true
                inImports && Regex("^\\s*-\\s*\\S+").matches(line) -> imports += line.trim().removePrefix("-").trim().trim('"')
                else -> inImports = false
            }
        }
        for (line in lines.subList(headerEnd + 1, lines.size)) {
            if (line.isBlank() || line.startsWith("#") || !line.contains('\t')) continue
            val columns = line.split('\t')
            val text = columns[0].trim()
            val code = columns.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() && it.toDoubleOrNull() == null }
            val weight = columns.drop(1).lastOrNull()?.trim()?.toDoubleOrNull() ?: 0.0
            if (text.isNotEmpty()) rows.add(Triple(text, code, weight))
        }
        imports.forEach { readDictionary("$it.dict.yaml", rows, seen) }
    }

    /** Codes for a word the dictionary gives without one, from its characters' readings (at most 4). */
    private fun encode(text: String, readings: Map<Char, List<String>>): List<String> {
        var codes = listOf("")
        for (part in Regex("[A-Za-z]+|.").findAll(text).map { it.value }) {
            val options = if (part[0].isLetter() && part[0].code < 128) listOf(part.lowercase()) else readings[part[0]] ?: continue
            codes = codes.flatMap { prefix -> options.take(2).map { "$prefix $it".trim() } }.take(4)
        }
        return codes.filter { it.isNotEmpty() }
    }

    private fun spell(code: String): String {
        val map = spelling
        return code.lowercase().filter { it != ' ' && it != '\'' }
            .map { c -> if (map == null) c else map.second.getOrElse(map.first.indexOf(c)) { c } }.joinToString("")
    }

    /** Whole-input matches first, then completions of the input, then matches of shorter prefixes. */
    private fun query(keys: String): List<Candidate> {
        if (keys.isEmpty()) return emptyList()
        val rank = compareByDescending<Candidate> { userPhrases["${it.entry.code}\t${it.entry.text}"] ?: 0 }
            .thenByDescending { it.entry.weight }.thenBy { it.entry.order }
        val exact = table[keys].orEmpty().map { Candidate(it, keys.length) }.sortedWith(rank)
        val completions = table.subMap(keys, false, keys + Char.MAX_VALUE, false).values.flatten()
            .map { Candidate(it, keys.length) }.sortedWith(rank)
        val prefixes = (keys.length - 1 downTo 1).flatMap { n ->
            table[keys.substring(0, n)].orEmpty().map { Candidate(it, n) }.sortedWith(rank)
        }
        return (exact + completions + prefixes).distinctBy { it.entry.text }.take(200)
    }

    private fun userDb(): File? = user?.let { File(it, "$userDictName.userdb.txt") }

    private fun learn(entry: Entry) {
        val id = "${entry.code}\t${entry.text}"
        userPhrases[id] = (userPhrases[id] ?: 0) + 1
        val file = userDb() ?: return
        file.parentFile?.mkdirs()
        file.writeText(userPhrases.entries.joinToString("") { "${it.key}\t${it.value}\n" })
    }
}
