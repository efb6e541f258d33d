/*
 * Implements one zero-argument function whose behavior is chosen by an integer kind fixed at
 * construction, each kind casting the single payload to the type it expects and returning a value
 * or Unit. Most branches are one-line reads, casts or delegations. A few carry real logic: a
 * persisted client UUID, a lazily built React host held in a shared field, a markdown
 * node-to-renderer table and a code-signing certificate chain check. The kind and payload must
 * match, since a wrong payload type fails with a ClassCastException when invoked. Kinds not listed
 * fall to the final branch.
 */
package app.dispatch2

import Ad.ModuleFactory
import Dd.PackageFactory
import Ed.PackageFactoryImpl
import Hj.ReactModule
import J2.BuildSettings
import J2.BuildSettingsProvider
import L0.AnimationSpec
import Tg.ConverterEntry
import Tg.DefaultHostComponentResolver
import W0.ToggleState
import Y0.ViewModelHolder
import Z0.ResourceProvider
import Z0.ScaledSizeModifier
import ai.ottermind.mobile.MainApplication
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.P_2
import androidx.lifecycle.b0_2
import com.facebook.react.ReactHost
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.runtime.ReactHostImpl
import com.horcrux.svg.SvgPackage
import com.microsoft.clarity.reactnative.ClarityPackage
import com.swmansion.audioapi.AudioAPIPackage
import com.swmansion.enriched.markdown.parser.MarkdownASTNode
import com.swmansion.enriched.markdown.renderer.MathInlineRenderer
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.worklets.WorkletsPackage
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.notifications.notifications.background.ExpoBackgroundNotificationTasksModule
import expo.modules.ui.CircularProgressIndicatorProps
import expo.modules.ui.CircularWavyProgressIndicatorProps
import expo.modules.ui.LinearWavyProgressIndicatorProps
import expo.modules.ui.SlotView
import fe.MarkdownBlockRenderer
import fe.MarkdownNodeRendererFactory
import fe.MarkdownListRenderer
import fe.NodeRenderer
import fe.MarkdownStyleConfig
import fe.MarkdownContext
import fi.ReactHostHandler
import fi.ExpoProjectInfo
import fi.CertificateConfig
import fi.DevSettings
import gi.CodeSigningInfo
import ib.CertificateUtils
import jf.HostReactPackage
import jf.ReactHostConfig
import jf.ReactHostListener
import m2.EmptyStateFactory
import n2.ComposeHolder
import p9.AppReactPackage
import re.AdditionalReactPackage
import v1.ExtensionImpl
import x2.ReadableBridge
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.UUID
import kotlin.math.min

/**
 * Both fields are read on every call; kind selects the branch and payload is its only input, so
 * one class serves many unrelated callbacks.
 */
class SwitchInvoker(val kind: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Maps the mode's enum ordinal to the same integer; an ordinal above 4 reaches the
        // throwing branch.
        0 -> when ((payload as ModeOwner).mode().ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NoWhenBranchMatchedException()
        }
        1 -> {
            // Private mode keeps the stored client id to the app: it persists across launches but
            // is not shared with other apps.
            val preferences = ((payload as W5.ContextHolder).context as Context).getSharedPreferences("dev.expo.EASSharedPreferences", Context.MODE_PRIVATE)
            // Reads the stored id first so that every launch after the first returns the same
            // UUID.
            var clientId: String? = preferences.getString("eas-client-id", null)
            if (clientId == null) {
                // Only generated when nothing is stored; apply() writes asynchronously, so the
                // value returned now is the in-memory one.
                clientId = UUID.randomUUID().toString()
                preferences.edit().putString("eas-client-id", clientId).apply()
            }
            // A stored string that is not valid UUID text makes fromString throw
            // IllegalArgumentException.
            UUID.fromString(clientId)
        }
        // Returns the payload unchanged, including null.
        2 -> payload
        3 -> {
            val entry = payload as ConverterEntry
            // A null resolver on the entry falls back to the shared default resolver, which
            // resolves the same spec.
            entry.resolver?.resolve(entry.spec) ?: DefaultHostComponentResolver.instance.resolve(entry.spec)
        }
        4 -> payload as ReactModule
        5 -> payload as R1.ProvidedValue
        6 -> {
            val toggle = payload as ToggleState
            // Sends the negation of the current checked flag, so a checked toggle is asked to
            // become unchecked.
            toggle.onToggle.invoke(!toggle.checked)
            Unit
        }
        7 -> {
            val entry = payload as ViewModelHolder
            var state = entry.cachedState
            // Lazy cache: the first call builds the state and stores it on the holder, and later
            // calls return that same object.
            if (state == null) {
                state = EmptyStateFactory.create(entry).build()
                entry.cachedState = state
            }
            state
        }
        8 -> {
            // A null view or a missing slot-event handler makes this a no-op that still returns
            // Unit.
            val view = payload as SlotView?
            view?.`getOnSlotEvent$expo_ui_release`()?.let { (it as ah.SlotEventDispatcher).dispatch(Unit) }
            Unit
        }
        9 -> (payload as ExtensionImpl).snapshot()
        10 -> (payload as CircularWavyProgressIndicatorProps).progress
        11 -> (payload as LinearWavyProgressIndicatorProps).progress
        12 -> (payload as CircularProgressIndicatorProps).progress
        13 -> payload as ReadableBridge
        14 -> (payload as ResourceProvider).provide()
        // The second constructor argument is always 0f here.
        15 -> ScaledSizeModifier(payload as AnimationSpec, 0.0F)
        16 -> {
            val holder = payload as BuildSettingsProvider
            // Wraps the provider's raw value in a fresh BuildSettings on every call.
            BuildSettings(holder.rawValue())
        }
        17 -> P_2.g(payload as b0_2)
        18 -> {
            val application = payload as MainApplication
            val base = application.getApplicationContext()
            // The list order is the order in which packages reach the host config; the integer
            // arguments select factory variants.
            val list = ArrayList(
                listOf(
                    AppReactPackage(),
                    ClarityPackage(),
                    PackageFactory(0),
                    ModuleFactory(0),
                    PackageFactoryImpl(0),
                    PackageFactoryImpl(1),
                    HostReactPackage(),
                    AudioAPIPackage(),
                    PackageFactoryImpl(6),
                    ModuleFactory(4),
                    PackageFactoryImpl(3),
                    AdditionalReactPackage(),
                    ModuleFactory(1),
                    PackageFactoryImpl(2),
                    PackageFactoryImpl(7),
                    ReanimatedPackage(),
                    ModuleFactory(2),
                    ModuleFactory(5),
                    SvgPackage(),
                    PackageFactoryImpl(5),
                    ModuleFactory(3),
                    PackageFactory(1),
                    PackageFactoryImpl(4),
                    WorkletsPackage(),
                ),
            )
            // The field b on b_2 acts as a process-wide slot: only the first call while it is null
            // builds a host, and later calls return the stored one.
            if (com.facebook.imagepipeline.nativecode.b_2.b == null) {
                val apply = com.bumptech.glide.f_2.a()
                // Handlers are gathered from every element returned by a(), each contributing its
                // own list for the application context.
                val registered = ArrayList<ReactHostHandler>()
                for (element in apply) {
                    registered.addAll(element.createReactNativeHostHandlers(base))
                }
                // The context is held weakly so the config does not keep the application context
                // alive on its own.
                val config = ReactHostConfig(
                    WeakReference<Context>(base),
                    list,
                    ".expo/.virtual-metro-entry",
                    "index.android.bundle",
                    registered,
                )
                val factory = ComponentFactory()
                // Registration must happen before the factory is passed to ReactHostImpl below.
                DefaultComponentsRegistry.register(factory)
                for (handler in registered) {
                    // Each handler key is registered with false before the host exists, so
                    // settings are in place when the host is built.
                    DevSettings.register(handler.key, false)
                }
                val host = ReactHostImpl(base, config, factory, false, false)
                for (handler in registered) {
                    // Each iteration passes the same host and its dev support manager to the
                    // current settings.
                    DevSettings.current().setReactHost(WeakReference<ReactHostImpl>(host))
                    DevSettings.current().setDevSupportManager(host.devSupportManager)
                }
                val reactHostListener = ReactHostListener(registered)
                // The listener is attached before the host is stored, so it is in place before any
                // other caller can obtain the host.
                host.addReactInstanceEventListener(reactHostListener)
                com.facebook.imagepipeline.nativecode.b_2.b = host
            }

            // After the block above the field has been set, so the cast returns the shared host.
            com.facebook.imagepipeline.nativecode.b_2.b as ReactHost
        }
        19 -> ExpoComposeView.b(payload as ComposeHolder)
        20 -> (payload as g1.NodeElement).current()
        21 -> {
            (payload as c1.ClosableResource).close()
            Unit
        }
        22 -> {
            val intent = (payload as RemoteAction).actionIntent
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    // On API 34 and higher the intent is sent with an options bundle, and a
                    // cancelled intent is logged rather than thrown.
                    intent.send(S1.ActivityOptionsApi34.configure(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $intent error: $e")
                }
            } else {
                // Below API 34 no options are passed and a CanceledException propagates to the
                // caller.
                intent.send()
            }
            Unit
        }
        23 -> {
            // Returns null rather than Unit, unlike the other side-effect branches.
            ExpoBackgroundNotificationTasksModule.a(payload as ExpoBackgroundNotificationTasksModule)
            null
        }
        24 -> {
            val frame = payload as f1.ModifierFrame
            // An inactive frame yields the shared empty fallback instead of values read from the
            // frame.
            if (frame.isActive) f1.FrameValues.of(frame) else c1.FallbackValues.empty
        }
        25 -> {
            val snapshot = payload as MarkdownContext
            // Builds a fresh map on every call; each node type has one renderer, and several block
            // types share MarkdownBlockRenderer with a different integer variant and the same
            // style.
            buildMap<MarkdownASTNode.NodeType, NodeRenderer> {
                // Document
                put(
                    MarkdownASTNode.NodeType.Document,
                    MarkdownNodeRendererFactory(0)
                )

                // Block elements
                put(
                    MarkdownASTNode.NodeType.Paragraph,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        5
                    )
                )

                // Heading uses variant 3 of the block renderer with the shared style.
                put(
                    MarkdownASTNode.NodeType.Heading,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        3
                    )
                )

                put(
                    MarkdownASTNode.NodeType.Blockquote,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        0
                    )
                )

                put(
                    MarkdownASTNode.NodeType.CodeBlock,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        1
                    )
                )

                // Both list types use MarkdownListRenderer; the boolean is false here and true for
                // OrderedList.
                put(
                    MarkdownASTNode.NodeType.UnorderedList,
                    MarkdownListRenderer(
                        snapshot.style,
                        false
                    )
                )

                put(
                    MarkdownASTNode.NodeType.OrderedList,
                    MarkdownListRenderer(
                        snapshot.style,
                        true
                    )
                )

                put(
                    MarkdownASTNode.NodeType.ListItem,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        4
                    )
                )

                // Inline elements
                put(
                    MarkdownASTNode.NodeType.Text,
                    snapshot.textRenderer
                )

                // Inline formatting types get style-free renderers chosen only by the factory's
                // integer argument.
                put(
                    MarkdownASTNode.NodeType.Link,
                    MarkdownNodeRendererFactory(4)
                )

                put(
                    MarkdownASTNode.NodeType.Strong,
                    MarkdownNodeRendererFactory(6)
                )

                put(
                    MarkdownASTNode.NodeType.Emphasis,
                    MarkdownNodeRendererFactory(1)
                )

                put(
                    MarkdownASTNode.NodeType.Strikethrough,
                    MarkdownNodeRendererFactory(5)
                )

                put(
                    MarkdownASTNode.NodeType.Underline,
                    MarkdownNodeRendererFactory(8)
                )

                // Inline Code goes through the block renderer with variant 2, sharing the style
                // with block types.
                put(
                    MarkdownASTNode.NodeType.Code,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        2
                    )
                )

                put(
                    MarkdownASTNode.NodeType.Image,
                    MarkdownNodeRendererFactory(2)
                )

                put(
                    MarkdownASTNode.NodeType.LineBreak,
                    snapshot.lineBreakRenderer
                )

                put(
                    MarkdownASTNode.NodeType.ThematicBreak,
                    MarkdownBlockRenderer(
                        snapshot.style,
                        6
                    )
                )

                // The inline math renderer is created by reflection, so a constructor that does
                // not take exactly a style config and a Context leaves LatexMathInline out of the
                // map.
                try {
                    val constructor = MathInlineRenderer::class.java.getConstructor(
                        MarkdownStyleConfig::class.java,
                        Context::class.java
                    )
                    put(
                        MarkdownASTNode.NodeType.LatexMathInline,
                        constructor.newInstance(
                            snapshot.style,
                            snapshot.context
                        ) as NodeRenderer
                    )
                } catch (e: Exception) {
                    // The inline math renderer is registered only when it can be constructed
                }
            }
        }
        // Throws NullPointerException when the settings hold no project data.
        26 -> (payload as ExpoProjectInfo).settings.projectData!!
        27 -> {
            val config = payload as CertificateConfig
            val certificate = config.certificate
            // With no certificate the result is null, so callers treat code signing as not
            // configured.
            if (certificate != null) {
                CodeSigningInfo(certificate, config.metadata, config.includeChain, config.allowUnsigned)
            } else {
                null
            }
        }
        28 -> {
            val map = (payload as Ye.CertificateSource).certificates
            // Entries are ordered leaf first and root last; each is parsed from its UTF-8 bytes.
            val fields = map as List<String>

            // An empty list is rejected before any parsing, so the later first() and last() calls
            // always have an element.
            if (fields.isEmpty()) {
                throw CertificateException("No code signing certificates provided")
            }

            val certificates = fields.map { cert ->
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val certificateString = cert.toByteArray(Charsets.UTF_8)
                val certificate =
                    certificateFactory.generateCertificate(ByteArrayInputStream(certificateString)) as X509Certificate
                // checkValidity throws when the current time is outside the certificate's validity
                // period, so one expired entry rejects the whole chain.
                certificate.checkValidity()
                certificate
            }

            // Check that the certificates chain by going from each certificate to its issuer.
            for (i in 0 until certificates.size - 1) {
                // For [leaf, intermediate, root], i=0 checks that the leaf's issuer equals the
                // intermediate's subject and verifies the leaf's signature with the intermediate's
                // key, and i=1 does the same for the intermediate against the root.
                val parentPrinciple = certificates[i].issuerX500Principal
                val childPrinciple = certificates[i + 1].subjectX500Principal
                if (parentPrinciple != childPrinciple) {
                    throw CertificateException("Certificates do not chain")
                }
                certificates[i].verify(certificates[i + 1].publicKey)
            }
            // The root must name itself as issuer; the verify call below then checks that its
            // signature is made with its own key.
            if (certificates.last().issuerX500Principal != certificates.last().subjectX500Principal
            ) {
                throw CertificateException("Root certificate not self-signed")
            }
            // This root certificate has to be self-signed.
            certificates.last().verify(
                certificates.last().publicKey
            )

            // A single certificate skips the CA, scope and path-length checks and only faces the
            // self-signature and key-usage checks.
            if (certificates.size > 1) {
                val parentCertificate = certificates.last()

                if (!CertificateUtils.isCertificateAuthority(parentCertificate)) {
                    throw CertificateException("Root certificate subject must be a Certificate Authority")
                }

                // Store the scope from root certificate chain
                var parentScope = CertificateUtils.projectIdentity(parentCertificate)
                // getBasicConstraints gives the path length allowed below this certificate, or -1
                // when it is not a CA.
                var remainingConstraint: Int = parentCertificate.basicConstraints

                // Examine intermediate certificates for compatibility.
                for (i in certificates.size - 2 downTo 1) {
                    // Walks intermediates from the one just below the root down to the one just
                    // above the leaf; the leaf at index 0 is excluded.
                    val certificate = certificates[i]
                    if (!CertificateUtils.isCertificateAuthority(certificate)) {
                        throw CertificateException("Non-leaf certificate subject must be a Certificate Authority")
                    }
                    val certificateScope = CertificateUtils.projectIdentity(certificate)
                    // A null parent scope places no restriction, so the first certificate that
                    // carries a scope sets it for everything below.
                    if (parentScope != null && parentScope != certificateScope) {
                        throw CertificateException("Expo project information must be a subset or equal of that of parent certificates")
                    }

                    // Example: with a root path length of 1 and chain [leaf, B, A, root], A gives
                    // min(A's, 0)=0, and B then fails here; [leaf, A, root] passes.
                    if (remainingConstraint <= 0) {
                        throw CertificateException("pathLenConstraint violated by intermediate certificate")
                    }
                    // Each level uses up one step of the parent's limit, and a tighter limit on
                    // the intermediate itself takes over.
                    remainingConstraint = min(certificate.basicConstraints, remainingConstraint - 1)

                    // The next, lower certificate is compared with this certificate's scope, not
                    // the root's.
                    parentScope = certificateScope
                }

                // Examine the last parent scope against the leaf certificate.
                if (parentScope != null && parentScope != CertificateUtils.projectIdentity(certificates.first())) {
                    // The leaf's project identity must equal the nearest scope above it whenever
                    // that scope is set.
                    throw CertificateException("Expo project information must be a subset of or equal to that of parent certificates")
                }
            }

            // Verify client certificate with "Code Signing" scope.
            val leafCertificate = certificates[0]

            // Check that key usage is correct.
            // We require a digitalSignature usage by the client for verification.
            val allowedUsage = leafCertificate.keyUsage
            // Index 0 of the key-usage array is the digitalSignature bit; a missing array, a
            // missing extended key usage, or one lacking the checked OID all fall to the
            // exception.
            if (allowedUsage != null && allowedUsage.isNotEmpty() && leafCertificate.keyUsage[0] &&
                leafCertificate.extendedKeyUsage != null && leafCertificate.extendedKeyUsage.contains(
                    "1.3.6.1.5.5.7.3.3"
                )
            ) {
                // The validated leaf certificate is the branch's result, so callers receive the
                // leaf and not the whole chain.
                leafCertificate
            } else {
                throw CertificateException("First certificate in chain is not a code signing certificate. Must have X509v3 Key Usage: Digital Signature and X509v3 Extended Key Usage: Code Signing")
            }
        }
        else -> (payload as app.textfield.DeferredValue).compute()
    }
}
